/*
 * Forwards a request to add a child key under a parent key to the repository.
 */
package com.prinonex.core.domain.usecase.parentKey

import com.prinonex.core.domain.repository.ParentKeyRepository
import javax.inject.Inject

class AddChildKeysUseCase @Inject constructor(
    private val parentKeyRepository: ParentKeyRepository
) {
    /**
     * Arguments go to addChildKey in declaration order, so swapping two String parameters here
     * would still compile but send wrong values.
     */
    suspend operator fun invoke(
        keyCode: String,
        childMobile: String,
        fio: String,
        expirationDate: String,
        options: List<String>,
        maxCountForwards: String
    ) = parentKeyRepository.addChildKey(
        keyCode,
        childMobile,
        fio,
        expirationDate,
        options,
        maxCountForwards
    )
}
