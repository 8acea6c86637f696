/*
 * Clears logs through KeyRepository.deleteLogs; it takes no input and returns Unit, reporting no
 * outcome.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class DeleteLogsUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    suspend operator fun invoke() {
        keyRepository.deleteLogs()
    }
}
