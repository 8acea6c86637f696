/*
 * Forwards an add-open-link request to KeyRepository and returns the repository's Result as is.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.AddOpenLinkResponse
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class AddOpenLinkUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    /**
     * hours is a String and is passed through without parsing or range checks.
     */
    suspend operator fun invoke(
        codeMp: String, hours: String
    ): Result<AddOpenLinkResponse> {
        return keyRepository.addOpenLink(codeMp, hours)
    }
}
