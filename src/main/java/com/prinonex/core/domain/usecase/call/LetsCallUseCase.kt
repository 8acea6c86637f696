/*
 * Passes the phone list, codeMp and room number unchanged to the call repository's letsCall and
 * returns its result.
 */
package com.prinonex.core.domain.usecase.call

import com.prinonex.core.domain.repository.CallRepository
import javax.inject.Inject

class LetsCallUseCase @Inject constructor(private val callRepository: CallRepository) {
    suspend operator fun invoke(phones: List<String>, codeMp: String, numberRoom: String) =
        callRepository.letsCall(phones, codeMp, numberRoom)
}
