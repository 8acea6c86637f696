/*
 * Asks KeyRepository to send a parental-control push for the key identified by codeKey, and
 * returns the repository's Result<StandardBodyResponseMDE> without mapping it.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class SendPushParentalControlUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {

    suspend operator fun invoke(codeKey: String) : Result<StandardBodyResponseMDE> =
        keyRepository.sendPushParentalControl(codeKey = codeKey)

}
