package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class GetKeyByUidUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    /**
     * The return type is non-null Key, so callers need no null check here.
     */
    suspend operator fun invoke(uid: String): Key {
        return keyRepository.getKeyByUid(uid)
    }
}
