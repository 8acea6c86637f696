/*
 * Keeps the locally stored broadcast list in step with a remote MDE service, and passes video,
 * archive and record-period requests to a second remote source. getBroadcasts builds a
 * NetworkBoundResource whose saveCallResult only holds the fetched DTOs in broadcastList. A later
 * insertBroadcasts call writes that buffer to the local database and then empties it, so it relies
 * on a fetch having run first. errorDuringUpdateBroadcast, set through
 * setErrorDuringUpdateBroadcast, makes insertBroadcasts skip the write, and fetch warnings go into
 * userManager.mapOfWarnings.
 */
package com.prinonex.core.data.repository

import android.content.Context

import com.prinonex.core.data.NetworkBoundResource
import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.data.local.entity.BroadcastEntity
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.data.remote.entity.mdeDto.BroadcastDto
import com.prinonex.core.data.remote.response.lServersResponse.FixedVideoTranslateResponse
import com.prinonex.core.data.remote.response.lServersResponse.GetRecordStorageResponse
import com.prinonex.core.data.remote.response.lServersResponse.GetVideoArchiveRecordResponse
import com.prinonex.core.data.remote.response.lServersResponse.GetVideoBroadcastResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.data.remote.source.RemoteDataSourceLServers
import com.prinonex.core.data.remote.source.RemoteDataSourceMDE
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.repository.BroadcastRepository
import com.prinonex.core.util.toBroadcast
import com.prinonex.core.util.toBroadcastEntity

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.InputStream

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import timber.log.Timber

@Singleton
class BroadcastRepositoryImpl @Inject constructor(
    private val localDataSource: LocalDataSource,
    private val remoteDataSourceMDE: RemoteDataSourceMDE,
    private val remoteDataSourceLServers: RemoteDataSourceLServers,
    private val userManager: UserManager,
    @ApplicationContext private val context: Context
) : BroadcastRepository {
    /**
     * Shared between setErrorDuringUpdateBroadcast and insertBroadcasts; while it is true,
     * insertBroadcasts returns true at once and leaves the database untouched.
     */
    private var errorDuringUpdateBroadcast = false

    override fun getBroadcast(code: String): Broadcast {
        return localDataSource.getBroadcast(code).toBroadcast()
    }

    override fun getBroadcastsFromBd(): List<Broadcast> {
        return localDataSource.getBroadcastsFromBd().map { it.toBroadcast() }
    }

    //impl MDE
    override fun getBroadcasts(shouldFetch: Boolean, codeKey: String): Flow<Resource<List<Broadcast>>> {
        return object : NetworkBoundResource<List<Broadcast>, List<BroadcastDto>>() {
            override fun loadFromDB(): Flow<List<Broadcast>> {
                // Maps every emitted entity list to domain objects, so each change in the local
                // table reaches the collector as a new list.
                return localDataSource.getBroadcasts().map { broadcastList ->
                    broadcastList.map { it.toBroadcast() }
                }
            }

            /**
             * Ignores the cached data; the caller's flag alone decides whether the network is hit.
             */
            override fun shouldFetch(data: List<Broadcast>?): Boolean {
                return shouldFetch
            }

            override suspend fun createCall(codeKey: String, isAwaKey: Boolean): Flow<Result<List<BroadcastDto>>> {
                // A non-empty key asks for the videos new under that key; an empty key fetches the
                // whole list.
                return if (codeKey.isNotEmpty()){
                    remoteDataSourceMDE.getNewVideo(codeKey)
                }else{
                    remoteDataSourceMDE.getVideo()
                }
            }

            override fun getCodeKey(): String = codeKey
            override fun getAwaKey(): Boolean = false
            override fun getType(): String {
                return "Broadcast"
            }

            /**
             * Appends without deleting old rows. Items whose index is 0 get the highest local
             * index plus one, so with a local maximum of 4 every such item gets 5. After that, the
             * update is reported under "getNewVideo_" followed by the outer codeKey.
             */
            override suspend fun onReceivedGetNewKey(data: List<BroadcastDto>) {
                Timber.e("SaveInBD")
                val localBroadcasts = localDataSource.getLocalBroadcasts()
                val maxIndex = if (localBroadcasts
                        .isNotEmpty()
                ) getMaxIndexBroadcastEntity(localBroadcasts) else 0
                localDataSource.insertBroadcasts(data.map {
                    val itemBroadcast = it.toBroadcast()
                    if (itemBroadcast.indexNumber == 0) itemBroadcast.indexNumber =
                        maxIndex + 1
                    itemBroadcast.toBroadcastEntity()
                })
                remoteDataSourceMDE.gotUpdate("getNewVideo_$codeKey")
            }

            /**
             * Nothing is written to the database here; the DTOs are held in broadcastList for
             * insertBroadcasts, and the method returns true in both branches.
             */
            override suspend fun saveCallResult(data: List<BroadcastDto>, warning: String?): Boolean {
                if (warning != null){
                    collectNewWarnings(warning)
                }else{
                    // When there is no warning, the map is rebuilt to hold only keyWarning, which
                    // drops any earlier broadcastWarning. If keyWarning was absent, the key is
                    // stored with a null value.
                    val wWarning = userManager.mapOfWarnings["keyWarning"] as String?
                    val newMap = userManager.mapOfWarnings.toMutableMap()
                    newMap.clear()
                    newMap["keyWarning"] = wWarning
                    userManager.mapOfWarnings = newMap
                }
                broadcastList = data
                return true
            }
        }.asFlow()
    }

    override suspend fun getBroadcastNew(shouldFetch: Boolean, codeKey: String) {
        TODO("Not yet implemented")
    }

    //Save warng
    private fun collectNewWarnings(warning: String) {
        // Every branch ends with broadcastWarning set to the new warning, and a fresh map is
        // assigned back instead of the existing one being changed.
        val newMap = userManager.mapOfWarnings.toMutableMap()
        if (newMap["broadcastWarning"] != null){
            newMap["broadcastWarning"] = warning
        }
        if (newMap["broadcastWarning"] == null){
            newMap["broadcastWarning"] = warning
        }else{
            newMap["broadcastWarning"] = warning
        }
        userManager.mapOfWarnings = newMap
    }

    /**
     * Hand-off buffer between saveCallResult, which fills it, and insertBroadcasts, which drains
     * it.
     */
    var broadcastList = listOf<BroadcastDto>()

    override suspend fun setErrorDuringUpdateBroadcast(value: Boolean) {
        errorDuringUpdateBroadcast = value
    }

    override suspend fun delVideoTranslate(codeKey: String): Result<StandardBodyResponseMDE> {
        return remoteDataSourceMDE.delVideoTranslate(codeKey)
    }

    override suspend fun deleteBroadcastByCodeKey(codeKey: String) {
        localDataSource.deleteBroadcastByCodeKey(codeKey)
    }

    override suspend fun insertBroadcasts(): Boolean {
        Timber.e("ErrorBroad: $errorDuringUpdateBroadcast")
        if (errorDuringUpdateBroadcast) return errorDuringUpdateBroadcast
        // If the buffer is still empty, waits 500 ms once so that saveCallResult can fill it; the
        // list is not checked again to decide on a longer wait.
        if(broadcastList.isEmpty()) coroutineScope { delay(500) }
        var maxIndex = 0
        if (broadcastList.isNotEmpty()) {
            maxIndex = getMaxIndexBroadcast(broadcastList)
        }
        // Old rows are cleared only when every item has a code, so a list with an empty code keeps
        // the existing table as it is.
        if (broadcastList.none { it.code == "" }) localDataSource.deleteBroadcasts()
        // An item without a code cancels the whole insert
        run insert@{
            localDataSource.insertBroadcasts(broadcastList.map {
                if (it.code == "") return@insert
                val itemBroadcast = it.toBroadcast()
                if (itemBroadcast.indexNumber == 0)
                    // Example: with a buffer maximum of 7, each item numbered 0 is stored as 8.
                    itemBroadcast.indexNumber = maxIndex + 1
                itemBroadcast.toBroadcastEntity()
            })
        }
        // Emptied so that a repeated call does not insert the same data again.
        broadcastList = emptyList()
        // The flag was false on entry, so this returns false unless the flag was set in the
        // meantime.
        return errorDuringUpdateBroadcast
    }

    /**
     * A missing index counts as 0, and an empty list also gives 0; only values above 0 raise the
     * maximum.
     */
    private fun getMaxIndexBroadcast(broadcastList: List<BroadcastDto>): Int {
        var max = 0
        broadcastList.forEach {
            val localValue = it.indexNumber?.toInt() ?: 0
            if (localValue > max) max = localValue
        }
        return max
    }

    /**
     * Same scan over stored entities, whose indexNumber is read directly as an Int.
     */
    private fun getMaxIndexBroadcastEntity(broadcastList: List<BroadcastEntity>): Int {
        var max = 0
        broadcastList.forEach {
            val localValue = it.indexNumber
            if (localValue > max) max = localValue
        }
        return max
    }

    override suspend fun deleteBroadcasts() {
        localDataSource.deleteBroadcasts()
    }

    override suspend fun updateBroadcastParams(broadcast: Broadcast): Result<StandardBodyResponseMDE> {
        val responseMDE = remoteDataSourceMDE.modSettingVideo(broadcast)
        // The local row is updated only on Result.Success; on any other result the database is
        // unchanged and that result is returned.
        if (responseMDE is Result.Success) {
            val entity = broadcast.toBroadcastEntity()
            localDataSource.updateBroadcast(entity)
        }
        return responseMDE
    }

    override suspend fun saveBroadcastOrder(broadcasts: List<Broadcast>): Result<StandardBodyResponseMDE> {
        // Every new order is written locally before the remote call, so a remote failure still
        // leaves the local order changed.
        broadcasts.forEach { broadcast ->
            localDataSource.updateBroadcastOrder(broadcast.code, broadcast.indexNumber)
        }
        return remoteDataSourceMDE.saveBroadcastOrder(broadcasts)
    }

    override suspend fun getVideoBroadcast(broadcast: Broadcast): Result<GetVideoBroadcastResponse> {
        return remoteDataSourceLServers.getVideoBroadcast(broadcast)
    }

    override suspend fun getRecordPeriod(
        codeMp: String,
        srv: String
    ): Result<GetRecordStorageResponse> {
        return remoteDataSourceLServers.getRecordStoragePeriod(codeMp, srv)
    }

    override suspend fun getVideoArchiveRecord(
        codeMp: String,
        fromDateTime: String,
        durationRecord: String,
        srv: String
    ): Result<GetVideoArchiveRecordResponse> {
        return remoteDataSourceLServers.getVideoArchiveRecord(
            codeMp,
            fromDateTime,
            durationRecord,
            srv
        )
    }

    override suspend fun getVideoFile(salt: String, srv: String): Flow<Resource<InputStream>> =
        flow {
            emit(remoteDataSourceLServers.getVideoFile(salt, srv))
        }.flowOn(Dispatchers.Default)

    override suspend fun fixedVideoTranslate(broadcast: Broadcast): Result<FixedVideoTranslateResponse> {
        return remoteDataSourceLServers.fixedVideoTranslate(broadcast)
    }

    override suspend fun getBroadcastByCodeMp(codeMp: String): String {
        // codeMp must be a decimal integer string, because toInt throws otherwise; the method
        // returns "0" when no row is found or its period is null.
        val broadcast = localDataSource.getBroadcastFullByCodeMp(codeMp.toInt())
        return broadcast?.recordStoragePeriod ?: "0"
    }
}
