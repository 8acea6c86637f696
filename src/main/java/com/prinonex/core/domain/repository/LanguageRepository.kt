/*
 * Declares one suspending call that sends a new language string and returns a Result-wrapped
 * standard response.
 */
package com.prinonex.core.domain.repository

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE

interface LanguageRepository {

    suspend fun updateLanguageParams(newLang: String): Result<StandardBodyResponseMDE>
}
