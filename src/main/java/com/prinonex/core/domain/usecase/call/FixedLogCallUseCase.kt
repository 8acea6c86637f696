/*
 * Passes a call-log record to the call repository's logFixedCall as eight strings, in the same
 * order, and returns that call's result.
 */
package com.prinonex.core.domain.usecase.call

import com.prinonex.core.domain.repository.CallRepository
import javax.inject.Inject

class FixedLogCallUseCase @Inject constructor(private val callRepository: CallRepository) {
    /**
     * protocol defaults to an empty string, so callers may give only the first seven values.
     */
    suspend operator fun invoke(
        callId: String,
        acceptCall: String,
        isVideo: String,
        openDoor: String,
        isAudio: String,
        timeCall: String,
        fsGroup: String,
        protocol: String = "",
    ) = callRepository.logFixedCall(
        callId,
        acceptCall,
        isVideo,
        openDoor,
        isAudio,
        timeCall,
        fsGroup,
        protocol
    )
}
