/*
 * Asks BroadcastRepository.getVideoBroadcast for data tied to a Broadcast and returns its Result.
 * The payload type is nullable, so callers must check for null after unwrapping.
 */
package com.prinonex.core.domain.usecase.broadcast

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.lServersResponse.GetVideoBroadcastResponse
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.repository.BroadcastRepository
import javax.inject.Inject

class GetVideoBroadcastUseCase @Inject constructor(private val broadcastRepository: BroadcastRepository) {
    suspend operator fun invoke(broadcast: Broadcast): Result<GetVideoBroadcastResponse?> =
        broadcastRepository.getVideoBroadcast(broadcast)
}
