/*
 * Wraps KeyAwaRepository.notifieAutoOpenAWA as an injectable suspend call, forwarding the
 * arguments unchanged and returning the repository's Result.
 */
package com.prinonex.core.domain.usecase.keyAwa

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.KeyAwaRepository

import javax.inject.Inject

class NotifieAutoOpenAWAUseCase @Inject constructor(
    private val keyAwaRepository: KeyAwaRepository
) {
    /**
     * The uid and codeKey are passed in the same order the repository method declares, uid first.
     */
    suspend operator fun invoke(uid: String, codeKey: String): Result<StandardBodyResponseMDE> =
        keyAwaRepository.notifieAutoOpenAWA(uid, codeKey)
}
