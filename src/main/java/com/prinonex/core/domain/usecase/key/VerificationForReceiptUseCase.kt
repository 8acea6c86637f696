/*
 * Sends a room number and a link to KeyRepository.verificationForReceipt and returns its
 * Result<StandardBodyResponseMDE>.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class VerificationForReceiptUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {

    /**
     * Both strings are passed on as given, with no check for empty values.
     */
    suspend operator fun invoke(numberRoom: String, link: String) : Result<StandardBodyResponseMDE> =
        keyRepository.verificationForReceipt(numberRoom = numberRoom, link = link)

}
