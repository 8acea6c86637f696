/*
 * Wraps LoginRepository.addTokenForVoipPush as an injectable suspend call, handing the token over
 * unchanged and returning the repository's Result without inspecting it.
 */
package com.prinonex.core.domain.usecase.login

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.LoginRepository

import javax.inject.Inject

class AddTokenForVoipPushUseCase @Inject constructor(
    private val loginRepository: LoginRepository
) {
    suspend operator fun invoke(token: String): Result<StandardBodyResponseMDE> =
        loginRepository.addTokenForVoipPush(token)
}
