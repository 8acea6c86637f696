/*
 * Runs BroadcastRepository.insertBroadcasts with no arguments and returns its Boolean, so the
 * repository alone decides what gets inserted.
 */
package com.prinonex.core.domain.usecase.broadcast

import com.prinonex.core.domain.repository.BroadcastRepository
import javax.inject.Inject

class InsertBroadcastUseCase  @Inject constructor(private val broadcastRepository: BroadcastRepository){
     suspend operator fun invoke(): Boolean =
         broadcastRepository.insertBroadcasts()
}
