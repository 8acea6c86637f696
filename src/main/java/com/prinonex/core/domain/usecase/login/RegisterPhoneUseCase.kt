/*
 * Wraps LoginRepository.regPhone as an injectable suspend call, forwarding the phone string
 * unchanged and returning the repository's Result without checking it.
 */
package com.prinonex.core.domain.usecase.login

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.LoginRepository

import javax.inject.Inject

class RegisterPhoneUseCase @Inject constructor(
    private val loginRepository: LoginRepository
) {
    suspend operator fun invoke(phone: String): Result<StandardBodyResponseMDE> =
        loginRepository.regPhone(phone)
}
