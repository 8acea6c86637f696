/*
 * Hands an add-open-call request to KeyRepository and returns its Result untouched.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.AddOpenCallResponse
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class AddOpenCallUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    /**
     * The arguments pass on in the order declared, so callers must not swap codeMp and
     * childMobile.
     */
    suspend operator fun invoke(
        codeMp: String, childMobile: String, nickname: String, dateClose: String
    ): Result<AddOpenCallResponse> {
        return keyRepository.addOpenCall(codeMp, childMobile, nickname, dateClose)
    }
}
