/*
 * Asks KeyRepository for its critical check and returns that Result unchanged; no arguments are
 * needed.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class CheckCriticalUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    /**
     * This is a suspending call, so it must be made from a coroutine.
     */
    suspend operator fun invoke(): Result<StandardBodyResponseMDE> {
        return keyRepository.checkCritical()
    }
}
