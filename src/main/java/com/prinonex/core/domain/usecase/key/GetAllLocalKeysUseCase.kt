/*
 * Returns the Flow of key lists from KeyRepository.getAllLocalKeys without mapping or filtering
 * its emissions.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetAllLocalKeysUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    /**
     * Suspends to obtain the Flow; the key lists arrive as the Flow is collected.
     */
    suspend operator fun invoke(): Flow<List<Key>> {
        return keyRepository.getAllLocalKeys()
    }
}
