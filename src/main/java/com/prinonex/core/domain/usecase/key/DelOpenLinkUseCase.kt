/*
 * Forwards the removal of an open link for codeMp to KeyRepository and returns the Result
 * unchanged.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class DelOpenLinkUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    /**
     * link is passed as given, with no trimming or format check.
     */
    suspend operator fun invoke(
        codeMp: String, link: String
    ): Result<StandardBodyResponseMDE> {
        return keyRepository.delOpenLink(codeMp, link)
    }
}
