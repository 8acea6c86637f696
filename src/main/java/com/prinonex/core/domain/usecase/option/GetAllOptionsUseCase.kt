/*
 * Forwards an options request to the repository without suspending, passing through the flag that
 * decides whether the repository should fetch.
 */
package com.prinonex.core.domain.usecase.option

import com.prinonex.core.domain.repository.OptionsRepository
import javax.inject.Inject

class GetAllOptionsUseCase @Inject constructor(
    private val optionsRepository: OptionsRepository
) {
    operator fun invoke(shouldFetch: Boolean) = optionsRepository.getAllOptions(shouldFetch)
}
