package com.prinonex.core.domain.usecase.broadcast

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.BroadcastRepository
import javax.inject.Inject

class DelVideoTranslateUseCase @Inject constructor(private val broadcastRepository: BroadcastRepository) {
    /**
     * A null codeKey is not rejected here; the repository decides what it means.
     */
    suspend operator fun invoke(codeKey: String?): Result<StandardBodyResponseMDE> =
        broadcastRepository.delVideoTranslate(codeKey)
}
