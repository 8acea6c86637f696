/*
 * Returns KeyRepository's Flow of one nullable Key for code; the Flow may emit null, so collectors
 * must handle it.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetKeyUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    operator fun invoke(code: String): Flow<Key?> {
        return keyRepository.getKey(code)
    }
}
