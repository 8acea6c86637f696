/*
 * Maps a flow of KeyEntity lists to Key lists; each collect subscribes upstream with a
 * GetAllLocalKeysMapCollector that shares the given KeyRepositoryImpl for building keys.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.local.entity.KeyEntity
import com.prinonex.core.domain.entity.Key

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetAllLocalKeysFlow(
	private val upstream: Flow<List<KeyEntity>>, private val repository: KeyRepositoryImpl
) : Flow<List<Key>> {
	override suspend fun collect(collector: FlowCollector<List<Key>>) {
		return upstream.collect(GetAllLocalKeysMapCollector(collector, repository))
	}
}
