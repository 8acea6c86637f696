/*
 * Converts each emitted PartnerEntity to a Provider with toProvider and passes the result
 * downstream.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.local.entity.PartnerEntity
import com.prinonex.core.domain.entity.Provider
import com.prinonex.core.util.toProvider

import kotlinx.coroutines.flow.FlowCollector

internal class ProviderMapCollector(
	private val downstream: FlowCollector<Provider?>
) : FlowCollector<PartnerEntity?> {
	override suspend fun emit(value: PartnerEntity?) {
		// Null entities are emitted as null, so toProvider never sees null.
		return downstream.emit(if (value != null) value.toProvider() else null)
	}
}
