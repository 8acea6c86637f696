/*
 * Sends a master-key delete to KeyRepository, not KeyAwaRepository, and returns the Result
 * unchanged.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.DelMasterKeyResponse
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class DelMasterKeyUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    /**
     * keyCode is forwarded with no validation here, whatever its content.
     */
    suspend operator fun invoke(keyCode: String): Result<DelMasterKeyResponse> {
        return keyRepository.delMasterKey(keyCode)
    }
}
