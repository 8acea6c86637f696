/*
 * Looks up info for a pin and room number through KeyRepository.getInfoByPinCode and returns its
 * Result unchanged.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.GetInfoByPinCodeResponse
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class GetInfoByPinCodeUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    /**
     * pin comes before roomNumber; both are Strings, so swapped arguments still compile.
     */
    suspend operator fun invoke(pin: String, roomNumber: String): Result<GetInfoByPinCodeResponse> {
        return keyRepository.getInfoByPinCode(pin, roomNumber)
    }
}
