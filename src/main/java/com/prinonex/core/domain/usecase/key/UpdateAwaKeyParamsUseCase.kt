/*
 * Sends a key's changed settings through KeyRepository.changeSettingKeyAwa and returns its Result.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class UpdateAwaKeyParamsUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {

    /**
     * This matches UpdateKeyParamsUseCase except that it calls changeSettingKeyAwa instead of
     * changeSettingKey.
     */
    suspend operator fun invoke(key: Key) : Result<StandardBodyResponseMDE> =
        keyRepository.changeSettingKeyAwa(key = key)

}
