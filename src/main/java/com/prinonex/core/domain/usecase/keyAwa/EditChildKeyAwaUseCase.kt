/*
 * Wraps KeyAwaRepository.editChildKeyAwa as one injectable suspend call, forwarding all arguments
 * unchanged and returning the repository's Result as is.
 */
package com.prinonex.core.domain.usecase.keyAwa

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.KeyAwaRepository

import javax.inject.Inject

class EditChildKeyAwaUseCase @Inject constructor(
    private val keyAwaRepository: KeyAwaRepository
) {
    /**
     * The order here puts codeKey last, unlike the add use case, and it matches editChildKeyAwa
     * exactly.
     */
    suspend operator fun invoke(
        childMobile: String,
        fio: String,
        expirationDate: String,
        uid: String,
        optionsAdd: String,
        optionsDel: String,
        codeKey: String
    ): Result<StandardBodyResponseMDE> =
        keyAwaRepository.editChildKeyAwa(childMobile, fio, expirationDate, uid, optionsAdd, optionsDel, codeKey)
}
