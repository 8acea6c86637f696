/*
 * Asks KeyRepository for an update and passes the forced flag straight through; the repository
 * decides what that flag changes.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class RequestUpdateUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {

    suspend operator fun invoke(forced: Boolean) =
        keyRepository.requestUpdate(forced)
}
