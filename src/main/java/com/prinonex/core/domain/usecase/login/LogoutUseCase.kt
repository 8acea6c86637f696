/*
 * Logs out in two steps: it first asks LoginRepository to log out, then clears the session through
 * UserManager, and it returns the repository's Result.
 */
package com.prinonex.core.domain.usecase.login

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.repository.LoginRepository

import javax.inject.Inject

class LogoutUseCase @Inject constructor(
    private val userManager: UserManager,
    private val loginRepository: LoginRepository
) {
    suspend operator fun invoke(): Result<StandardBodyResponseMDE> {
        // The repository call runs first, while the local session is still in place.
        val result = loginRepository.logout()
        // Runs whether the result above is a success or a failure, so a failed remote logout still
        // ends the local session.
        userManager.logout()
        return result
    }
}
