/*
 * Converts each emitted list of stored key rows with the false flag, keeps only entries whose
 * isAwaKey is unset, and forwards the result to the wrapped collector.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.local.entity.ParentKeyEntity
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.core.util.toParentKey

import kotlinx.coroutines.flow.FlowCollector

class NonAwaKeyMappingCollector(private val collector: FlowCollector<List<ParentKey>>) : FlowCollector<List<ParentKeyEntity>> {
    override suspend fun emit(value: List<ParentKeyEntity>) {
        val data = value.map {
            it.toParentKey(false)
        }.filter {
            !it.isAwaKey
        }

        collector.emit(data)
    }
}
