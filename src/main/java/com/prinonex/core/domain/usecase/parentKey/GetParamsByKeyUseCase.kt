/*
 * Requests the parameters tied to one key code from the repository as a suspend call and returns
 * its result unchanged.
 */
package com.prinonex.core.domain.usecase.parentKey

import com.prinonex.core.domain.repository.ParentKeyRepository
import javax.inject.Inject

class GetParamsByKeyUseCase @Inject constructor(
    private val parentKeyRepository: ParentKeyRepository
) {
    suspend operator fun invoke(keyCode: String) = parentKeyRepository.getParamsByKey(keyCode)
}
