/*
 * Tells KeyRepository to send logs. It takes no arguments, so the repository chooses what is sent,
 * and its Result is returned unchanged.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class SendLogsUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    suspend operator fun invoke() : Result<StandardBodyResponseMDE> =
        keyRepository.sendLogs()

}
