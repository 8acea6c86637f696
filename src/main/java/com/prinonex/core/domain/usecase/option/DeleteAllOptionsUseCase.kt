/*
 * Wraps the repository's delete-all-options call as an injectable suspend use case that callers
 * invoke like a function.
 */
package com.prinonex.core.domain.usecase.option

import com.prinonex.core.domain.repository.OptionsRepository
import javax.inject.Inject

class DeleteAllOptionsUseCase @Inject constructor(
    private val optionsRepository: OptionsRepository
) {
    suspend operator fun invoke() = optionsRepository.deleteAllOptions()
}
