/*
 * Passes codeMp and room unchanged to the call repository's phone-and-address lookup and returns
 * its result. As a data class, its equality follows the repository it holds.
 */
package com.prinonex.core.domain.usecase.call

import com.prinonex.core.domain.repository.CallRepository
import javax.inject.Inject

data class GetPhonesAndAddressesForDigitalIntercom @Inject constructor(private val callRepository: CallRepository) {
    suspend operator fun invoke(codeMp: String, room: String) =
        callRepository.getPhonesAndAddressesForDigitalIntercom(codeMp, room)
}
