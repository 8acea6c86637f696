/*
 * Asks KeyRepository whether the intercom for one codeMp is digital and returns its
 * Result<IsDigitalIntercomResponse> with no mapping.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.IsDigitalIntercomResponse
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class IsDigitalIntercomUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {

    /**
     * The check is done entirely by the repository; this method only forwards codeMp.
     */
    suspend operator fun invoke(codeMp: String) : Result<IsDigitalIntercomResponse> =
        keyRepository.isDigitalIntercom(codeMp = codeMp)

}
