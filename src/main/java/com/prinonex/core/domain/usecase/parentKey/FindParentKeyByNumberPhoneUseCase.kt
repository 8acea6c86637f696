package com.prinonex.core.domain.usecase.parentKey

import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.core.domain.repository.ParentKeyRepository
import javax.inject.Inject

class FindParentKeyByNumberPhoneUseCase @Inject constructor(
    private val parentKeyRepository: ParentKeyRepository
) {
    /**
     * Not suspend, so the repository call completes on the caller's thread; null when no child
     * key has this number.
     */
    operator fun invoke(childMobile: String) : ParentKey? =
        parentKeyRepository.getParentKeyByChildNumber(childMobile)
}
