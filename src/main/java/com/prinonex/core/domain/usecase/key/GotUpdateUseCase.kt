/*
 * Reports an update of the given updateType to KeyRepository through gotUpdate; the result type is
 * whatever the repository returns.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class GotUpdateUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {

    suspend operator fun invoke(updateType: String) =
        keyRepository.gotUpdate(updateType = updateType)
}
