/*
 * Passes a master-key delete for a codeKey and uid to KeyAwaRepository and returns its Result as
 * is.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.KeyAwaRepository
import javax.inject.Inject

class DelMasterKeyAwaUseCase @Inject constructor(
    private val keyAwaRepository: KeyAwaRepository
) {
    /**
     * Both arguments are Strings, so their order matters and nothing here checks it.
     */
    suspend operator fun invoke(codeKey: String, uid: String): Result<StandardBodyResponseMDE> {
        return keyAwaRepository.delMasterKeyAwa(codeKey, uid)
    }
}
