/*
 * Calls KeyRepository.getKeysNew with codeKey and isAwaKey and returns Unit, passing no keys back.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class GetKeysNewPushUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    suspend operator fun invoke(codeKey: String, isAwaKey: Boolean) {
        keyRepository.getKeysNew(codeKey, isAwaKey)
    }
}
