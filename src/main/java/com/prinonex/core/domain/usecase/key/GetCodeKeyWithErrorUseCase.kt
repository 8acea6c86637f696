/*
 * Reads a code string synchronously from KeyRepository.getCodeKeyWithError and returns it as a
 * non-null String.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class GetCodeKeyWithErrorUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    operator fun invoke(): String {
        return keyRepository.getCodeKeyWithError()
    }
}
