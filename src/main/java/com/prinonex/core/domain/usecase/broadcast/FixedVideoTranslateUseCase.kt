/*
 * Suspends while BroadcastRepository.fixedVideoTranslate handles a Broadcast. It yields a
 * FixedVideoTranslateResponse from the lServersResponse package, not the mdeResponse type used by
 * the sibling delete and update use cases.
 */
package com.prinonex.core.domain.usecase.broadcast

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.lServersResponse.FixedVideoTranslateResponse
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.repository.BroadcastRepository
import javax.inject.Inject

class FixedVideoTranslateUseCase @Inject constructor(private val broadcastRepository: BroadcastRepository) {
    /**
     * Forwards the whole Broadcast; the outcome comes back wrapped in Result.
     */
    suspend operator fun invoke(broadcast: Broadcast): Result<FixedVideoTranslateResponse> =
        broadcastRepository.fixedVideoTranslate(broadcast)
}
