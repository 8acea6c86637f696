/*
 * Forwards a delete-open-call request to KeyRepository and returns its Result; it takes the same
 * arguments as AddOpenCallUseCase except nickname.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class DelOpenCallUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    /**
     * dateClose is a String forwarded without parsing, so any rule about its format lies outside
     * this class.
     */
    suspend operator fun invoke(
        codeMp: String, childMobile: String, dateClose: String
    ): Result<StandardBodyResponseMDE> {
        return keyRepository.delOpenCall(codeMp, childMobile, dateClose)
    }
}
