/*
 * Serves device options from a local store and refreshes that store from the remote MDE source
 * when asked. getAllOptions wraps both sources in an anonymous NetworkBoundResource. When the
 * caller's flag asks for a fetch, the remote response is flattened into option entities and
 * written locally, and the data read back comes from the local Flow mapped to domain Option
 * objects. The other methods pass straight through to the local data source.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.NetworkBoundResource
import com.prinonex.core.data.Resource
import com.prinonex.core.data.local.entity.OptionsEntity
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.data.remote.response.mdeResponse.GetAllOptionsResponse
import com.prinonex.core.data.remote.source.RemoteDataSourceMDE
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.repository.OptionsRepository
import com.prinonex.core.util.toOption
import com.prinonex.core.util.toOptionsEntity

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import timber.log.Timber

class OptionsRepositoryImpl @Inject constructor(
    private val localDataSource: LocalDataSource,
    private val remoteDataSourceMDE: RemoteDataSourceMDE
) : OptionsRepository {


    /**
     * Stores already-built entities directly, skipping the response mapping done in
     * saveCallResult.
     */
    override suspend fun insertOptions(options: List<OptionsEntity>) =
        localDataSource.insertOptions(options)

    override fun getAllOptions(shouldFetch: Boolean): Flow<Resource<List<Option>>> {
        return object :
            NetworkBoundResource<List<Option>, GetAllOptionsResponse>() {
            /**
             * createCall ignores the codeKey and awaKey it receives, so these three overrides do
             * not change the remote request.
             */
            override fun getCodeKey(): String = ""
            override fun getType(): String = ""
            override fun getAwaKey(): Boolean = false

            override suspend fun createCall(codeKey: String, awaKey: Boolean) =
                remoteDataSourceMDE.getAllOptions()


            override suspend fun saveCallResult(
                data: GetAllOptionsResponse,
                warning: String?
            ): Boolean {


                // If the response has no option block, every value below is null and an empty list
                // is passed to insertOptions.
                val option = data.option

                val mqttOptions = option?.mqttOption?.toOptionsEntity()
                val bleOptions = option?.bleOption?.toOptionsEntity()
                val qrOptions = option?.qrCodeOption?.toOptionsEntity()
                val translationOptions = option?.videoTranslationOption?.toOptionsEntity()
                val videoCallOptions = option?.videoCallOption?.toOptionsEntity()
                val photoCallOptions = option?.photoCallOption?.toOptionsEntity()
                val keyOptions = option?.keyOption?.toOptionsEntity()
                val mdeOptions = option?.isMasterKey?.toOptionsEntity()
                val photoArchiveOptions = option?.photoArchive?.toOptionsEntity()
                val faceIdOptions = option?.faceId?.toOptionsEntity()
                val digitalIntercomOptions = option?.digitalIntercom?.toOptionsEntity()
                val parentalControl = option?.parentalControl?.toOptionsEntity()
                val videoArchive = option?.videoArchive?.toOptionsEntity()
                val specialAccess = option?.specialAccess?.toOptionsEntity()
                val openCall = option?.openCall?.toOptionsEntity()
                val openLink = option?.openLink?.toOptionsEntity()
                val parentalControlAWA = option?.parentalControlAWADto?.toOptionsEntity()
                val notifieCall = option?.notifieCall?.toOptionsEntity()
                val autoOpenAWA = option?.autoOpenAWA?.toOptionsEntity()
                val noInstall = option?.noInstall?.toOptionsEntity()

                // Each absent option group is dropped rather than stored. For example, a response
                // carrying only mqttOption and bleOption yields a two-element list in that order.
                val listOptions = listOfNotNull(
                    mqttOptions,
                    bleOptions,
                    qrOptions,
                    translationOptions,
                    videoCallOptions,
                    photoCallOptions,
                    keyOptions,
                    mdeOptions,
                    photoArchiveOptions,
                    faceIdOptions,
                    digitalIntercomOptions,
                    parentalControl,
                    videoArchive,
                    specialAccess,
                    openCall,
                    openLink,
                    parentalControlAWA,
                    notifieCall,
                    autoOpenAWA,
                    noInstall
                )
                Timber.e("digitalIntercom: $listOptions")
                localDataSource.insertOptions(
                    listOptions
                )
                // Reports success whether the list held twenty entities or none, so insertion is
                // the only step that can stop this path.
                return true

            }

            /**
             * Readers get entities converted to domain Option objects, so fetched data reaches
             * them only through what saveCallResult stored.
             */
            override fun loadFromDB(): Flow<List<Option>> =
                localDataSource.getAllOptions().map { list ->
                    list.map {
                        it.toOption()
                    }
                }

            /**
             * Ignores the cached data and returns the flag passed to getAllOptions, so the caller
             * alone decides whether a network call happens.
             */
            override fun shouldFetch(data: List<Option>?) = shouldFetch
        }.asFlow()


    }

    /**
     * Reads the stored options once instead of observing them as a Flow.
     */
    override suspend fun getLocalOptions(): List<Option> =
        localDataSource.getLocalOptions().map { it.toOption() }


    override suspend fun deleteAllOptions() = localDataSource.deleteAllOptions()


}
