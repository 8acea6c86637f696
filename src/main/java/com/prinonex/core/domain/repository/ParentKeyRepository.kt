/*
 * Declares the contract for parent keys and their child keys: a Flow load, local lookups by code
 * or by child mobile, and suspending server calls that add, edit, delete and look up child keys.
 * Every local lookup except getParentKeyByCode is a plain function, so it runs on the caller's
 * thread.
 */
package com.prinonex.core.domain.repository

import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.AddChildKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.EditChildKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.FindMobileInDbResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetParamsByKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.entity.ParentKey
import kotlinx.coroutines.flow.Flow

interface ParentKeyRepository {

    fun getParentKeys(
        keyCode: String,
        shouldFetch: Boolean,
        codeMp: String,
        uid: String,
        isAwaKey: Boolean
    ): Flow<Resource<List<ParentKey>>>

    suspend fun getParentKeyByCode(codeParentKey: String): ParentKey?

    fun getParentKeysFromDataBase(): List<ParentKey>

    /**
     * Both this lookup and getParentKeysByCode may return null, and for the list variant null is a
     * different result from an empty list.
     */
    fun getParentKeyByChildNumber(childMobile: String): ParentKey?

    fun getParentKeysByCode(code: String): List<ParentKey>?

    suspend fun addChildKey(
        keyCode: String,
        childMobile: String,
        fio: String,
        expirationDate: String,
        options: List<String>,
        maxCountForwards: String
    ): Result<AddChildKeyResponse>

    suspend fun delChildKey(
        childMobile: String,
        keyCode: String,
        maxCountForwards: String
    ): Result<StandardBodyResponseMDE>

    /**
     * Options come as two lists, optionsAdd and optionsDelete, unlike the single options string
     * taken by KeyAwaRepository.
     */
    suspend fun editChildKey(
        keyCode: String,
        childMobile: String,
        fio: String,
        maxCountForwards: String,
        expirationDate: String,
        optionsAdd: List<String>,
        optionsDelete: List<String>
    ): Result<EditChildKeyResponse>

    suspend fun getParamsByKey(keyCode: String): Result<GetParamsByKeyResponse>

    suspend fun findMobileInDb(childMobile: String): Result<FindMobileInDbResponse>
}
