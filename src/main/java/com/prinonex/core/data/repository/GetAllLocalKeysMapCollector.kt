/*
 * Converts every emitted KeyEntity list into a Key list through the repository, then emits that
 * list downstream.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.local.entity.KeyEntity
import com.prinonex.core.domain.entity.Key

import kotlinx.coroutines.flow.FlowCollector

internal class GetAllLocalKeysMapCollector(
	private val downstream: FlowCollector<List<Key>>, private val repository: KeyRepositoryImpl
) : FlowCollector<List<KeyEntity>> {
	override suspend fun emit(value: List<KeyEntity>) {
		return downstream.emit(
			value.map {
				// Runs once per entity in list order; an empty upstream list emits an empty Key
				// list.
				repository.getFullKeyFromKeyEntity(it)
			}
		)
	}
}
