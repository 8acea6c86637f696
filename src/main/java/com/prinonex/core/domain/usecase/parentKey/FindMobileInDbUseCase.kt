/*
 * Forwards a child mobile number to the repository's database lookup as a suspend call and returns
 * its result unchanged.
 */
package com.prinonex.core.domain.usecase.parentKey

import com.prinonex.core.domain.repository.ParentKeyRepository
import javax.inject.Inject

class FindMobileInDbUseCase @Inject constructor(
    private val parentKeyRepository: ParentKeyRepository
) {
    suspend operator fun invoke(childMobile: String) = parentKeyRepository.findMobileInDb(childMobile)
}
