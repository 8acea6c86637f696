/*
 * Looks up a single Key by code through KeyRepository.getKeyByCode and passes the nullable result
 * straight back.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class GetKeyByCodeUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    suspend operator fun invoke(code: String): Key? {
        return keyRepository.getKeyByCode(code)
    }
}
