/*
 * Exposes a nullable PartnerEntity flow as a Provider flow; each collect subscribes upstream via a
 * fresh ProviderMapCollector around the caller's collector.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.local.entity.PartnerEntity
import com.prinonex.core.domain.entity.Provider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProviderFlow(
	private val upstream: Flow<PartnerEntity?>
) : Flow<Provider?> {
	override suspend fun collect(collector: FlowCollector<Provider?>) {
		return upstream.collect(ProviderMapCollector(collector))
	}
}
