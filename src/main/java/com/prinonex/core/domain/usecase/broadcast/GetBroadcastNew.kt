/*
 * Calls BroadcastRepository.getBroadcastNew with the forced flag and codeKey; it returns Unit, so
 * no fetched data comes back through this call.
 */
package com.prinonex.core.domain.usecase.broadcast

import com.prinonex.core.domain.repository.BroadcastRepository
import javax.inject.Inject

class GetBroadcastNew @Inject constructor(private val broadcastRepository: BroadcastRepository) {
    suspend operator fun invoke(forced: Boolean, codeKey: String){
        broadcastRepository.getBroadcastNew(forced, codeKey)
    }

}
