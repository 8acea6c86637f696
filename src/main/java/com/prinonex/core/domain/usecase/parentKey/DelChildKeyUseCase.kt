/*
 * Passes a child key removal to the repository as a suspend call.
 */
package com.prinonex.core.domain.usecase.parentKey

import com.prinonex.core.domain.repository.ParentKeyRepository
import javax.inject.Inject

class DelChildKeyUseCase @Inject constructor(
    private val parentKeyRepository: ParentKeyRepository
) {
    /**
     * The child's mobile comes first here, while the add and edit use cases start with keyCode.
     */
    suspend operator fun invoke(
        childMobile: String,
        keyCode: String,
        maxCountForwards: String
    ) = parentKeyRepository.delChildKey(childMobile, keyCode, maxCountForwards)
}
