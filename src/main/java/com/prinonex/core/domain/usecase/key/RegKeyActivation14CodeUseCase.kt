/*
 * Registers a key through KeyRepository.regKeyActivation14Code using the address, house, entrance,
 * room, registration code, codeMp and pin.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.RegKeyByPinCode
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class RegKeyActivation14CodeUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {

    /**
     * All seven strings are passed by name and unchanged, and the Result<RegKeyByPinCode> comes
     * back as the repository returns it.
     */
    suspend operator fun invoke(address: String, house: String, entrance: String,
    room: String, codeReg: String, codeMp: String, pin: String)
            : Result<RegKeyByPinCode> = keyRepository.regKeyActivation14Code(
                address = address,
                house = house, entrance = entrance, room = room, codeReg = codeReg, codeMp = codeMp,
        pin = pin)

}
