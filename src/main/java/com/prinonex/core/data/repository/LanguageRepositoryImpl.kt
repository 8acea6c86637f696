/*
 * Changes the language setting by sending the new language value to the MDE remote source through
 * its modLanguage call, and returns that call's Result without change.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.data.remote.source.RemoteDataSourceMDE
import com.prinonex.core.domain.repository.LanguageRepository
import javax.inject.Inject

class LanguageRepositoryImpl @Inject constructor(
    private val remoteDataSource: RemoteDataSourceMDE
) : LanguageRepository {

    override suspend fun updateLanguageParams(newLang: String): Result<StandardBodyResponseMDE> {
        return remoteDataSource.modLanguage(newLang)
    }
}
