/*
 * Returns parent keys matching a code from the repository without suspending, unlike the suspend
 * GetParentKeyByCodeUseCase.
 */
package com.prinonex.core.domain.usecase.parentKey

import com.prinonex.core.domain.repository.ParentKeyRepository
import javax.inject.Inject

class GetParentKeysByCode @Inject constructor(
    private val parentKeyRepository: ParentKeyRepository
) {
    operator fun invoke(code: String) = parentKeyRepository.getParentKeysByCode(code)
}
