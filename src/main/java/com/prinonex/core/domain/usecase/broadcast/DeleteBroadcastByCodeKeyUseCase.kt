/*
 * Asks BroadcastRepository to delete the broadcast for codeKey; the call returns Unit, so callers
 * get no confirmation back.
 */
package com.prinonex.core.domain.usecase.broadcast

import com.prinonex.core.domain.repository.BroadcastRepository
import javax.inject.Inject

class DeleteBroadcastByCodeKeyUseCase @Inject constructor(val broadcastRepository: BroadcastRepository) {
    suspend operator fun invoke(codeKey: String){
        broadcastRepository.deleteBroadcastByCodeKey(codeKey)
    }
}
