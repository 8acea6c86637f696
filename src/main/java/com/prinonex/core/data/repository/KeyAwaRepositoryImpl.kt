/*
 * Manages master and child keys by forwarding each request to the MDE remote data source and
 * returning its StandardBodyResponseMDE result as is. Nothing is cached or checked locally, and
 * one singleton instance is shared.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.data.remote.source.RemoteDataSourceMDE
import com.prinonex.core.domain.repository.KeyAwaRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class KeyAwaRepositoryImpl @Inject constructor(
    private val remoteDataSourceMDE: RemoteDataSourceMDE
) : KeyAwaRepository {
    override suspend fun addChildKeyAwa(
        codeKey: String,
        childMobile: String,
        fio: String,
        expirationDate: String,
        options: String,
        uid: String
    ): Result<StandardBodyResponseMDE> {
        return remoteDataSourceMDE.addChildKeyAwa(codeKey, childMobile, fio, expirationDate, options, uid)
    }

    /**
     * The parameter order differs from addChildKeyAwa, with childMobile first and codeKey last,
     * and options are split into ones to add and ones to delete; since all are strings, keep the
     * order exactly when editing.
     */
    override suspend fun editChildKeyAwa(
        childMobile: String,
        fio: String,
        expirationDate: String,
        uid: String,
        optionsAdd: String,
        optionsDel: String,
        codeKey: String
    ): Result<StandardBodyResponseMDE> {
        return remoteDataSourceMDE.editChildKeyAwa(childMobile, fio, expirationDate, uid, optionsAdd, optionsDel, codeKey)
    }

    override suspend fun delChildKeyAwa(
        childMobile: String,
        codeKey: String,
        uid: String
    ): Result<StandardBodyResponseMDE> {
        return remoteDataSourceMDE.delChildKeyAwa(childMobile, codeKey,uid)
    }

    override suspend fun delMasterKeyAwa(
        codeKey: String,
        uid: String
    ): Result<StandardBodyResponseMDE> {
        return remoteDataSourceMDE.delMasterKeyAwa(codeKey, uid)
    }

    /**
     * Here uid comes before codeKey, the reverse of delMasterKeyAwa.
     */
    override suspend fun notifieAutoOpenAWA(
        uid: String,
        codeKey: String
    ): Result<StandardBodyResponseMDE> {
        return remoteDataSourceMDE.notifieAutoOpenAWA(uid, codeKey)
    }
}
