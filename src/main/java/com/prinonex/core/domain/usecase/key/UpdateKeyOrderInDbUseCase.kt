/*
 * Passes one Key to KeyRepository.updateKeyOrderInDb to store its order, and returns Unit, so the
 * caller gets no Result back.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class UpdateKeyOrderInDbUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    suspend operator fun invoke(key: Key) {
        keyRepository.updateKeyOrderInDb(key = key)
    }

}
