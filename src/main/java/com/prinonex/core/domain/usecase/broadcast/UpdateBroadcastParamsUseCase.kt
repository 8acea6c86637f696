/*
 * Sends a Broadcast to BroadcastRepository.updateBroadcastParams and returns
 * Result<StandardBodyResponseMDE>, the same type as the opportunity and delVideoTranslate calls.
 * The Broadcast is passed as given, so callers set any changed values first.
 */
package com.prinonex.core.domain.usecase.broadcast

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.repository.BroadcastRepository
import javax.inject.Inject

class UpdateBroadcastParamsUseCase @Inject constructor(private val broadcastRepository: BroadcastRepository) {
    /**
     * The repository's Result reports the outcome.
     */
    suspend operator fun invoke(broadcast: Broadcast): Result<StandardBodyResponseMDE> =
        broadcastRepository.updateBroadcastParams(broadcast)
}
