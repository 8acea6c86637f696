/*
 * Passes a codeKey to BroadcastRepository.delVideoTranslate and returns the repository's
 * Result<StandardBodyResponseMDE> as is, suspending until it answers. No retry or mapping happens
 * here.
 */
package com.prinonex.core.domain.usecase.broadcast

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.BroadcastRepository
import javax.inject.Inject

class DelVideoTranslateUseCase @Inject constructor(private val broadcastRepository: BroadcastRepository) {
    /**
     * The repository decides what codeKey means.
     */
    suspend operator fun invoke(codeKey: String): Result<StandardBodyResponseMDE> =
        broadcastRepository.delVideoTranslate(codeKey)
}
