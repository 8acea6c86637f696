/*
 * Returns the parent keys that the repository reads from its database, without suspending, so
 * callers receive its result directly.
 */
package com.prinonex.core.domain.usecase.parentKey

import com.prinonex.core.domain.repository.ParentKeyRepository
import javax.inject.Inject

class GetLocalParentKeysUseCase @Inject constructor(private val parentKey: ParentKeyRepository) {
    operator fun invoke() =
        parentKey.getParentKeysFromDataBase()
}
