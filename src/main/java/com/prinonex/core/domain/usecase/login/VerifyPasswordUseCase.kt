/*
 * Wraps LoginRepository.sendPin as an injectable suspend call that sends the phone and password
 * together, returning its Result of SendPinResponse unchanged.
 */
package com.prinonex.core.domain.usecase.login

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.SendPinResponse
import com.prinonex.core.domain.repository.LoginRepository

import javax.inject.Inject

class VerifyPasswordUseCase @Inject constructor(
    private val loginRepository: LoginRepository
) {
    suspend operator fun invoke(phone: String, password: String): Result<SendPinResponse> =
        loginRepository.sendPin(phone, password)
}
