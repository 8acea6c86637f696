/*
 * Exposes a nullable PartnerEntity flow as a Dealer flow; each collect runs upstream collection
 * through a new DealerMapCollector around the caller's collector.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.local.entity.PartnerEntity
import com.prinonex.core.domain.entity.Dealer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DealerFlow(
	private val upstream: Flow<PartnerEntity?>
) : Flow<Dealer?> {
	override suspend fun collect(collector: FlowCollector<Dealer?>) {
		return upstream.collect(DealerMapCollector(collector))
	}
}
