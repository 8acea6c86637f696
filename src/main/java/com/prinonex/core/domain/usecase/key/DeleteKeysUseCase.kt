/*
 * Calls KeyRepository.deleteKeys with no arguments and returns Unit, so this method reports no
 * outcome.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class DeleteKeysUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    suspend operator fun invoke() {
        keyRepository.deleteKeys()
    }
}
