/*
 * Registers a key from a pin alone by calling KeyRepository.regKeyByPinCode; it returns the same
 * RegKeyByPinCode result type as the full activation call.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.RegKeyByPinCode
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class RegKeyByPinCodeUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {

    suspend operator fun invoke(pin: String) : Result<RegKeyByPinCode> =
        keyRepository.regKeyByPinCode(pin = pin)

}
