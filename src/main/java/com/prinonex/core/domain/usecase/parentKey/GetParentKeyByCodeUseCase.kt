/*
 * Looks up a single parent key by its code through the repository as a suspend call.
 */
package com.prinonex.core.domain.usecase.parentKey

import com.prinonex.core.domain.repository.ParentKeyRepository
import javax.inject.Inject

class GetParentKeyByCodeUseCase
/**
 * The repository is a public property here, unlike in the other use cases.
 */
@Inject constructor(val parentKeyRepository: ParentKeyRepository) {

    suspend operator fun invoke(codeParentKey: String) =
        parentKeyRepository.getParentKeyByCode(codeParentKey)
}
