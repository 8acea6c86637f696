/*
 * Each collection subscribes to the source through a NonAwaKeyMappingCollector, so every list the
 * source emits is mapped, filtered and passed on.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.local.entity.ParentKeyEntity
import com.prinonex.core.domain.entity.ParentKey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonAwaKeyMappingFlow(private val source: Flow<List<ParentKeyEntity>>) : Flow<List<ParentKey>> {
    override suspend fun collect(collector: FlowCollector<List<ParentKey>>) {
        source.collect(NonAwaKeyMappingCollector(collector))
    }
}
