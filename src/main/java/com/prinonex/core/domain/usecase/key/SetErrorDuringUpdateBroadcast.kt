/*
 * Writes a Boolean error flag for broadcast updates through BroadcastRepository.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.repository.BroadcastRepository
import javax.inject.Inject

class SetErrorDuringUpdateBroadcast @Inject constructor(
    private val broadcastRepository: BroadcastRepository
) {
    /**
     * Returns Unit, so the caller gets no Result back for the write.
     */
    suspend operator fun invoke(value: Boolean) {
        broadcastRepository.setErrorDuringUpdateBroadcast(value)
    }

}
