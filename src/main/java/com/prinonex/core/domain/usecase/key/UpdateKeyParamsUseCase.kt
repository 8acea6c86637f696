/*
 * Sends a key's changed settings through KeyRepository.changeSettingKey and returns the
 * repository's Result<StandardBodyResponseMDE> as it is.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class UpdateKeyParamsUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {

    /**
     * For keys handled through the Awa path, use UpdateAwaKeyParamsUseCase, which calls
     * changeSettingKeyAwa instead.
     */
    suspend operator fun invoke(key: Key) : Result<StandardBodyResponseMDE> =
        keyRepository.changeSettingKey(key = key)

}
