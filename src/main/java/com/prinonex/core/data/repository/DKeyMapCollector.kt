/*
 * Turns each emitted PartnerEntity into a DKey via toDKey and passes it downstream.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.local.entity.PartnerEntity
import com.prinonex.core.domain.entity.DKey
import com.prinonex.core.util.toDKey

import kotlinx.coroutines.flow.FlowCollector

internal class DKeyMapCollector(
	private val downstream: FlowCollector<DKey?>
) : FlowCollector<PartnerEntity?> {
	override suspend fun emit(value: PartnerEntity?) {
		// Null entities pass through as null without calling toDKey.
		return downstream.emit(if (value != null) value.toDKey() else null)
	}
}
