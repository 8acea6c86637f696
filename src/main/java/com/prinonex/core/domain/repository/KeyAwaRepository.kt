/*
 * Declares suspending operations on keys addressed by codeKey and a device uid: an auto-open
 * notification, adding, editing and deleting child keys, and deleting the master key. Every call
 * returns Result<StandardBodyResponseMDE>.
 */
package com.prinonex.core.domain.repository

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE

interface KeyAwaRepository {

    suspend fun notifieAutoOpenAWA(
        uid: String,
        codeKey: String
    ): Result<StandardBodyResponseMDE>

    suspend fun addChildKeyAwa(
        codeKey: String,
        childMobile: String,
        fio: String,
        expirationDate: String,
        options: String,
        uid: String
    ): Result<StandardBodyResponseMDE>

    suspend fun delChildKeyAwa(
        childMobile: String,
        codeKey: String,
        uid: String
    ): Result<StandardBodyResponseMDE>

    /**
     * Options to add and options to remove come as two separate strings.
     */
    suspend fun editChildKeyAwa(
        childMobile: String,
        fio: String,
        expirationDate: String,
        uid: String,
        optionsAdd: String,
        optionsDel: String,
        codeKey: String
    ): Result<StandardBodyResponseMDE>

    suspend fun delMasterKeyAwa(codeKey: String, uid: String): Result<StandardBodyResponseMDE>
}
