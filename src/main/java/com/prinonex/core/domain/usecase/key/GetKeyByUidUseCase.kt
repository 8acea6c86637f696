package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class GetKeyByUidUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    /**
     * Null when no stored key has this uid.
     */
    suspend operator fun invoke(uid: String): Key? {
        return keyRepository.getKeyByUid(uid)
    }
}
