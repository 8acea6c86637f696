/*
 * Requests parent keys for a key code from the repository, forwarding whether to fetch along with
 * optional filters.
 */
package com.prinonex.core.domain.usecase.parentKey

import com.prinonex.core.domain.repository.ParentKeyRepository
import javax.inject.Inject

class GetParentKeysUseCase @Inject constructor(
    private val parentKeyRepository: ParentKeyRepository
) {
    /**
     * shouldFetch comes first here but second in the repository call, so it is moved after
     * keyCode; codeMp and uid default to empty strings and isAwaKey defaults to false.
     */
    operator fun invoke(
        shouldFetch: Boolean,
        keyCode: String,
        codeMp: String = "",
        uid: String = "",
        isAwaKey: Boolean = false
    ) =
        parentKeyRepository.getParentKeys(
            keyCode,
            shouldFetch,
            codeMp,
            uid,
            isAwaKey
        )
}
