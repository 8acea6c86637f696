/*
 * Backs the parent-key repository with a local store and a remote MDE source. getParentKeys builds
 * a NetworkBoundResource. That resource observes local rows through one of the two key mapping
 * flows and fetches from either the Awa or the regular child-key endpoint. Each fetched list,
 * stamped with the requested key code, replaces the whole local table. The other methods are plain
 * local reads or remote pass-throughs.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.NetworkBoundResource
import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.data.remote.entity.mdeDto.ParentKeyDto
import com.prinonex.core.data.remote.response.mdeResponse.AddChildKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.EditChildKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.FindMobileInDbResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetParamsByKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.data.remote.source.RemoteDataSourceMDE
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.core.domain.repository.ParentKeyRepository
import com.prinonex.core.util.toParentKey
import com.prinonex.core.util.toParentKeyEntity

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
class ParentKeyRepositoryImpl @Inject constructor(
    private val localDataSource: LocalDataSource,
    private val remoteDataSourceMDE: RemoteDataSourceMDE
) : ParentKeyRepository {

    /**
     * Maps every stored row through toParentKey with no flag argument, so unlike getParentKeys it
     * applies no isAwaKey filter.
     */
    override fun getParentKeysFromDataBase(): List<ParentKey> {
        val localParentKeys = localDataSource.getLocalParentKeys()

        return localParentKeys.map { it.toParentKey() }
    }

    /**
     * Returns null when no row matches the code; otherwise the single row is converted.
     */
    override suspend fun getParentKeyByCode(codeParentKey: String): ParentKey? {

        val eParentKey = localDataSource.getParentKeyByCode(codeParentKey)

        return eParentKey?.toParentKey()

    }


    override fun getParentKeysByCode(code: String): List<ParentKey> {
        val eParentKeys = localDataSource.getParentKeysById(code)

        return eParentKeys.map { it.toParentKey() }
    }

    override fun getParentKeys(
        keyCode: String,
        shouldFetch: Boolean,
        codeMp: String,
        uid: String,
        isAwaKey: Boolean
    ): Flow<Resource<List<ParentKey>>> {
        // The overrides below capture this call's arguments; asFlow turns the resource into the
        // returned stream.
        return object : NetworkBoundResource<List<ParentKey>, List<ParentKeyDto>>() {
            /**
             * Both branches observe the same local query; they differ only in the flag passed to
             * toParentKey and in which isAwaKey value survives the filter.
             */
            override fun loadFromDB(): Flow<List<ParentKey>> = if (isAwaKey) {
                AwaKeyMappingFlow(localDataSource.getParentKeys())
            } else {
                NonAwaKeyMappingFlow(localDataSource.getParentKeys())
            }

            /**
             * This isAwaKey is the base class's argument and shadows the outer one. codeKey is
             * unused; the outer keyCode is sent, with uid for the Awa endpoint or codeMp for the
             * regular one.
             */
            override suspend fun createCall(codeKey: String, isAwaKey: Boolean): Flow<Result<List<ParentKeyDto>>> {
                return if (isAwaKey) {
                    remoteDataSourceMDE.getChildKeysAwa(keyCode, uid)
                } else {
                    remoteDataSourceMDE.getChildKeys(keyCode, codeMp)
                }
            }

            override suspend fun saveCallResult(data: List<ParentKeyDto>, warning: String?): Boolean {
                // Deletes all stored parent keys, not just those for keyCode, so afterwards the
                // table holds only this response.
                localDataSource.deleteAllParentKeys()

                localDataSource.insertParentKeys(data.map {
                    // Overwrites each DTO's keyCode in place with the requested one before
                    // converting, so every stored row is tied to this request.
                    it.keyCode = keyCode
                    it.toParentKey(isAwaKey).toParentKeyEntity(isAwaKey)
                })

                return true
            }

            /**
             * Ignores the cached data: only the caller's shouldFetch flag decides whether the
             * network is queried.
             */
            override fun shouldFetch(data: List<ParentKey>?): Boolean = shouldFetch

            /**
             * Performs the same replace-all write as saveCallResult, without a return value.
             */
            override suspend fun onReceivedGetAwaKey(data: List<ParentKeyDto>) {
                localDataSource.deleteAllParentKeys()

                localDataSource.insertParentKeys(data.map {
                    it.keyCode = keyCode
                    it.toParentKey(isAwaKey).toParentKeyEntity(isAwaKey)
                })


            }

            override fun getAwaKey(): Boolean = isAwaKey

            override fun getCodeKey(): String = ""

            override fun getType(): String = ""


        }.asFlow()
    }

    override fun getParentKeyByChildNumber(childMobile: String): ParentKey? {
        val valueFromDb = localDataSource.getParentKeyByNumberPhone(childMobile)

        return valueFromDb?.toParentKey()

    }

    /**
     * Each call below forwards to the remote source and returns its Result unchanged, touching no
     * local data.
     */
    override suspend fun findMobileInDb(childMobile: String): Result<FindMobileInDbResponse> {
        return remoteDataSourceMDE.findMobileInDb(childMobile)
    }

    override suspend fun addChildKey(
        keyCode: String,
        childMobile: String,
        fio: String,
        expirationDate: String,
        options: List<String>,
        maxCountForwards: String
    ): Result<AddChildKeyResponse> {
        return remoteDataSourceMDE.addChildKey(
            keyCode,
            childMobile,
            fio,
            expirationDate,
            options,
            maxCountForwards
        )
    }

    override suspend fun editChildKey(
        keyCode: String,
        childMobile: String,
        fio: String,
        maxCountForwards: String,
        expirationDate: String,
        optionsAdd: List<String>,
        optionsDelete: List<String>
    ): Result<EditChildKeyResponse> {
        return remoteDataSourceMDE.editChildKey(
            keyCode,
            childMobile,
            fio,
            maxCountForwards,
            expirationDate,
            optionsAdd,
            optionsDelete
        )
    }

    override suspend fun delChildKey(
        childMobile: String,
        keyCode: String,
        maxCountForwards: String
    ): Result<StandardBodyResponseMDE> {
        // Passes keyCode before childMobile, the reverse of this method's parameter order.
        return remoteDataSourceMDE.delChildKey(keyCode, childMobile, maxCountForwards)
    }

    override suspend fun getParamsByKey(keyCode: String): Result<GetParamsByKeyResponse> {
        return remoteDataSourceMDE.getParamsByKey(keyCode)
    }

}
