/*
 * Returns the Key that KeyRepository finds for codeMp, or null when the repository returns null.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class GetKeyByCodeMpUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    /**
     * Callers must handle the nullable Key.
     */
    suspend operator fun invoke(codeMp: String): Key? {
        return keyRepository.getKeyByCodeMp(codeMp)
    }
}
