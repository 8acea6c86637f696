/*
 * Exposes the repository's local options read as a suspend call made through the use case
 * instance.
 */
package com.prinonex.core.domain.usecase.option

import com.prinonex.core.domain.repository.OptionsRepository
import javax.inject.Inject

class GetLocalOptionsUseCase @Inject constructor(
    private val optionsRepository: OptionsRepository
) {

    suspend operator fun invoke() = optionsRepository.getLocalOptions()

}
