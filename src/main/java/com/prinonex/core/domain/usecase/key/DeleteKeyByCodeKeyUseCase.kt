/*
 * Removes a key by its code through KeyRepository.deleteKeyByCodKey and returns nothing to the
 * caller.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class DeleteKeyByCodeKeyUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    suspend operator fun invoke(codeKey: String) {
        keyRepository.deleteKeyByCodKey(codeKey)
    }
}
