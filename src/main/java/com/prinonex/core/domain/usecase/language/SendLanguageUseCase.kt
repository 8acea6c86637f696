/*
 * Wraps LanguageRepository.updateLanguageParams as an injectable suspend call, passing the chosen
 * language string through and returning the repository's Result unchanged.
 */
package com.prinonex.core.domain.usecase.language

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.repository.LanguageRepository

import javax.inject.Inject

class SendLanguageUseCase @Inject constructor(
    private val languageRepository: LanguageRepository
) {
    suspend operator fun invoke(newLang: String): Result<StandardBodyResponseMDE> =
        languageRepository.updateLanguageParams(newLang)
}
