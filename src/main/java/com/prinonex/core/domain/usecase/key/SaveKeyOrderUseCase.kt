/*
 * Saves the order of a list of keys through KeyRepository.saveKeyOrder and returns its
 * Result<StandardBodyResponseMDE>.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class SaveKeyOrderUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    /**
     * isKeyAwa defaults to false, so callers can omit it; pass true only when the repository
     * should take its isKeyAwa path.
     */
    suspend operator fun invoke(keys: List<Key>, isKeyAwa: Boolean = false) : Result<StandardBodyResponseMDE> =
        keyRepository.saveKeyOrder(keys = keys, isKeyAwa = isKeyAwa)

}
