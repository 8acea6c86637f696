/*
 * Passes a child-key delete to KeyAwaRepository rather than KeyRepository, and returns its Result
 * unchanged.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.KeyAwaRepository
import javax.inject.Inject

class DelChildKeyAwaUseCase @Inject constructor(
    private val keyAwaRepository: KeyAwaRepository
) {
    /**
     * All three arguments are Strings passed in declared order, so swapping them compiles but
     * sends the wrong values.
     */
    suspend operator fun invoke(childMobile: String, codeKey: String, uid: String): Result<StandardBodyResponseMDE> {
        return keyAwaRepository.delChildKeyAwa(childMobile, codeKey, uid)
    }
}
