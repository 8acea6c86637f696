/*
 * Calls KeyRepository.getPossibility for one codeMp and returns its
 * Result<GetPossibilityResponse>, unlike GetPossibilityByMpUseCase, which calls
 * getPossibilityByMp.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.GetPossibilityResponse
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class GetPossibilityUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {

    suspend operator fun invoke(codeMp: String) : Result<GetPossibilityResponse> =
        keyRepository.getPossibility(codeMp = codeMp)

}
