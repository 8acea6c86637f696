/*
 * Triggers BroadcastRepository.deleteBroadcasts with no arguments and returns nothing, so callers
 * cannot see what was removed.
 */
package com.prinonex.core.domain.usecase.broadcast

import com.prinonex.core.domain.repository.BroadcastRepository
import javax.inject.Inject

class DeleteBroadcastsUseCase @Inject constructor(private val broadcastRepository: BroadcastRepository) {
    suspend operator fun invoke() {
        broadcastRepository.deleteBroadcasts()
    }
}
