/*
 * Hands a list of options entities to the repository for insertion as a suspend call, so domain
 * callers pass data-layer entities directly.
 */
package com.prinonex.core.domain.usecase.option

import com.prinonex.core.data.local.entity.OptionsEntity
import com.prinonex.core.domain.repository.OptionsRepository
import javax.inject.Inject

class InsertOptionsUseCase @Inject constructor(
    private val optionsRepository: OptionsRepository
) {
    suspend operator fun invoke(options: List<OptionsEntity>) =
        optionsRepository.insertOptions(options)
}
