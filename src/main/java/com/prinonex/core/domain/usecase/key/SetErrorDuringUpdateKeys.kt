/*
 * Writes a Boolean error flag for key updates through KeyRepository; it returns Unit, so nothing
 * is reported back.
 */
package com.prinonex.core.domain.usecase.key

import com.prinonex.core.domain.repository.KeyRepository
import javax.inject.Inject

class SetErrorDuringUpdateKeys @Inject constructor(
    private val keyRepository: KeyRepository
) {
    suspend operator fun invoke(value: Boolean) {
        keyRepository.setErrorDuringUpdateKeys(value)
    }

}
