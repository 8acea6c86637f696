/*
 * Delegates to KeyRepository.checkServerWork and returns its Result without inspecting it.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class CheckIfServerWorkUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    /**
     * The caller decides what success or failure means; this method adds no retry or timeout.
     */
    suspend operator fun invoke(): Result<StandardBodyResponseMDE> {
        return keyRepository.checkServerWork()
    }
}
