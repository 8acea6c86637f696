/*
 * Exposes a nullable PartnerEntity flow as a DKey flow; each collect starts upstream collection
 * through a fresh DKeyMapCollector around the caller's collector.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.local.entity.PartnerEntity
import com.prinonex.core.domain.entity.DKey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DKeyFlow(
	private val upstream: Flow<PartnerEntity?>
) : Flow<DKey?> {
	override suspend fun collect(collector: FlowCollector<DKey?>) {
		return upstream.collect(DKeyMapCollector(collector))
	}
}
