/*
 * Wraps sendMessengerAuth as an injectable suspend call, passing the messenger string through
 * unchanged and returning the repository's Result as is.
 */
package com.prinonex.core.domain.usecase.login

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.data.repository.LoginRepositoryImpl

import javax.inject.Inject

/**
 * This use case takes the concrete LoginRepositoryImpl, not the LoginRepository interface that the
 * other login use cases take.
 */
class AuthorizeMessengerUseCase @Inject constructor(
    private val loginRepositoryImpl: LoginRepositoryImpl
) {
    suspend operator fun invoke(messenger: String): Result<StandardBodyResponseMDE> =
        loginRepositoryImpl.sendMessengerAuth(messenger)
}
