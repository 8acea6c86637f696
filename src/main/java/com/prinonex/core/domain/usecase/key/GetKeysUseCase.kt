/*
 * Returns KeyRepository.getKeys as a Flow of Resource-wrapped key lists and forwards shouldFetch,
 * codeKey and isAwaKey unchanged.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.data.Resource
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetKeysUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    /**
     * If the caller omits codeKey and isAwaKey, they are sent as an empty string and false.
     */
    operator fun invoke(shouldFetch: Boolean, codeKey: String = "", isAwaKey: Boolean = false): Flow<Resource<List<Key>>> {
        return keyRepository.getKeys(shouldFetch, codeKey, isAwaKey)
    }
}
