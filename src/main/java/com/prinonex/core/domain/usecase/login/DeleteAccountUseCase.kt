/*
 * Wraps LoginRepository.deleteAccount as an injectable suspend call with no arguments. It returns
 * the repository's Result unchanged and does no local cleanup of its own.
 */
package com.prinonex.core.domain.usecase.login

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.LoginRepository

import javax.inject.Inject

class DeleteAccountUseCase @Inject constructor(
    private val loginRepository: LoginRepository
) {
    suspend operator fun invoke(): Result<StandardBodyResponseMDE> = loginRepository.deleteAccount()
}
