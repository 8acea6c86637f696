/*
 * Wraps LoginRepository.getServers as an injectable suspend call with no arguments, returning its
 * Result of GetServerResponse unchanged to the caller.
 */
package com.prinonex.core.domain.usecase.login

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.GetServerResponse
import com.prinonex.core.domain.repository.LoginRepository

import javax.inject.Inject

class GetServersUseCase @Inject constructor(
    private val loginRepository: LoginRepository
) {
    suspend operator fun invoke(): Result<GetServerResponse> = loginRepository.getServers()
}
