/*
 * Declares the broadcast contract: loading broadcasts either as a Flow or by a suspending refresh
 * keyed by codeKey, reading and deleting the stored ones, and remote operations that return
 * Result-wrapped responses. getBroadcastsFromBd and getBroadcast are not suspend functions, so
 * they run on the caller's thread. Inserts, deletions and network calls suspend. Video files come
 * back as a Flow of Resource-wrapped InputStream.
 */
package com.prinonex.core.domain.repository

import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.lServersResponse.FixedVideoTranslateResponse
import com.prinonex.core.data.remote.response.lServersResponse.GetRecordStorageResponse
import com.prinonex.core.data.remote.response.lServersResponse.GetVideoArchiveRecordResponse
import com.prinonex.core.data.remote.response.lServersResponse.GetVideoBroadcastResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.entity.Broadcast
import java.io.InputStream
import kotlinx.coroutines.flow.Flow

interface BroadcastRepository {

    /**
     * Returns Unit, so the caller gets no data back from it, unlike getBroadcasts with the same
     * parameters, which delivers its result through the Flow.
     */
    suspend fun getBroadcastNew(shouldFetch: Boolean, codeKey: String)

    fun getBroadcasts(shouldFetch: Boolean, codeKey: String): Flow<Resource<List<Broadcast>>>

    suspend fun insertBroadcasts(): Boolean

    fun getBroadcastsFromBd(): List<Broadcast>

    /**
     * The return type is a non-null Broadcast, so an implementation cannot signal an unknown code
     * by returning null.
     */
    fun getBroadcast(code: String): Broadcast

    suspend fun getBroadcastByCodeMp(codeMp: String): String

    suspend fun fixedVideoTranslate(broadcast: Broadcast): Result<FixedVideoTranslateResponse>

    suspend fun deleteBroadcastByCodeKey(codeKey: String)

    suspend fun deleteBroadcasts()

    suspend fun setErrorDuringUpdateBroadcast(value: Boolean)

    suspend fun updateBroadcastParams(broadcast: Broadcast): Result<StandardBodyResponseMDE>

    suspend fun getVideoBroadcast(broadcast: Broadcast): Result<GetVideoBroadcastResponse>

    suspend fun getRecordPeriod(codeMp: String, srv: String): Result<GetRecordStorageResponse>

    suspend fun getVideoArchiveRecord(
        codeMp: String,
        fromDateTime: String,
        durationRecord: String,
        srv: String
    ): Result<GetVideoArchiveRecordResponse>

    suspend fun getVideoFile(salt: String, srv: String): Flow<Resource<InputStream>>

    suspend fun saveBroadcastOrder(broadcasts: List<Broadcast>): Result<StandardBodyResponseMDE>

    suspend fun delVideoTranslate(codeKey: String): Result<StandardBodyResponseMDE>

}
