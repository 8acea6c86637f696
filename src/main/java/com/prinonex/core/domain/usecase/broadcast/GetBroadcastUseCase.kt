/*
 * Looks up one Broadcast by code without suspending; a null from the repository passes straight
 * through to the caller.
 */
package com.prinonex.core.domain.usecase.broadcast

import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.repository.BroadcastRepository
import javax.inject.Inject

class GetBroadcastUseCase @Inject constructor(private val broadcastRepository: BroadcastRepository) {
    operator fun invoke(code: String): Broadcast? =
        broadcastRepository.getBroadcast(code)
}
