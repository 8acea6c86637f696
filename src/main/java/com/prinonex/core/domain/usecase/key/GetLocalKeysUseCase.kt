/*
 * Returns a single List of keys from KeyRepository.getLocalKeys, unlike GetAllLocalKeysUseCase,
 * which returns a Flow.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class GetLocalKeysUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    suspend operator fun invoke(): List<Key> {
        return keyRepository.getLocalKeys()
    }
}
