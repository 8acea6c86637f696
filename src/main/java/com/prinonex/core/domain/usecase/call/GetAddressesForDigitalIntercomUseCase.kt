/*
 * Passes codeMp unchanged to the call repository's digital-intercom address lookup and returns
 * that call's result.
 */
package com.prinonex.core.domain.usecase.call

import com.prinonex.core.domain.repository.CallRepository
import javax.inject.Inject

class GetAddressesForDigitalIntercomUseCase @Inject constructor(private val callRepository: CallRepository) {
    suspend operator fun invoke(codeMp: String) = callRepository.getAddressesForDigitalIIntercom(
        codeMp
    )
}
