/*
 * Wraps KeyAwaRepository.addChildKeyAwa as one injectable suspend call, passing every argument
 * through unchanged and returning the repository's Result as is.
 */
package com.prinonex.core.domain.usecase.keyAwa

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.KeyAwaRepository

import javax.inject.Inject

class AddChildKeyAwaUseCase @Inject constructor(
    private val keyAwaRepository: KeyAwaRepository
) {
    /**
     * All six parameters are Strings sent in the same order, codeKey first, so swapped arguments
     * still compile.
     */
    suspend operator fun invoke(
        codeKey: String,
        childMobile: String,
        fio: String,
        expirationDate: String,
        options: String,
        uid: String
    ): Result<StandardBodyResponseMDE> =
        keyAwaRepository.addChildKeyAwa(codeKey, childMobile, fio, expirationDate, options, uid)
}
