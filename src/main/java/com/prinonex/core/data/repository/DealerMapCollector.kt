/*
 * Converts each emitted PartnerEntity to a Dealer with toDealer before handing it downstream.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.local.entity.PartnerEntity
import com.prinonex.core.domain.entity.Dealer
import com.prinonex.core.util.toDealer

import kotlinx.coroutines.flow.FlowCollector

internal class DealerMapCollector(
	private val downstream: FlowCollector<Dealer?>
) : FlowCollector<PartnerEntity?> {
	override suspend fun emit(value: PartnerEntity?) {
		// A null entity is forwarded as null, so toDealer never sees null.
		return downstream.emit(if (value != null) value.toDealer() else null)
	}
}
