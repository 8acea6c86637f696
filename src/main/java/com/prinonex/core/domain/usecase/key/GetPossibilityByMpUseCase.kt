/*
 * Asks KeyRepository for the possibility data for one codeMp and returns its
 * Result<GetPossibilityByMpResponse> unchanged.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.GetPossibilityByMpResponse
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class GetPossibilityByMpUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {

    /**
     * codeMp is passed on exactly as given, with no check for an empty or malformed value.
     */
    suspend operator fun invoke(codeMp: String) : Result<GetPossibilityByMpResponse> =
        keyRepository.getPossibilityByMp(codeMp = codeMp)

}
