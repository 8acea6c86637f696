/*
 * Returns the String that KeyRepository.getKeyForPhotoCall gives for codeMp, which may be null;
 * the call does not suspend.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class GetKeyForPhotoCallUseCase @Inject constructor(
    private val keyRepository: KeyRepository
) {
    operator fun invoke(codeMp: String): String? {
        return keyRepository.getKeyForPhotoCall(codeMp)
    }
}
