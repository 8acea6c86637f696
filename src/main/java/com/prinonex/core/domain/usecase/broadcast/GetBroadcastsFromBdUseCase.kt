/*
 * Reads the broadcast list from BroadcastRepository.getBroadcastsFromBd in a non-suspending call,
 * so the repository's work runs on the caller's thread.
 */
package com.prinonex.core.domain.usecase.broadcast

import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.repository.BroadcastRepository
import javax.inject.Inject

class GetBroadcastsFromBdUseCase @Inject constructor( private val broadcastRepository: BroadcastRepository) {
     operator fun invoke(): List<Broadcast> =
         broadcastRepository.getBroadcastsFromBd()
}
