/*
 * Builds requests to several remote servers and returns their outcomes as Result or Resource
 * values. Each call reads a base address from UserManager at call time, appends a fixed path,
 * wraps its parameters through Utils.buildParamsRequest, and hands the call to Utils.safeApiCall
 * with a check that turns a body whose error flag is set into a failure. Two calls, opening a door
 * and requesting a video broadcast, first write a request log through LocalDataSource. File
 * downloads go through Utils.createRequestWithParams and getResponse, returning a stream or
 * Resource.Error. The last two calls post to a panel address from a system property, without the
 * common parameter wrapping or body check.
 */
package com.prinonex.core.data.remote.source

import android.content.Context

import com.prinonex.core.R
import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.data.local.entity.LogEntity
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.data.remote.Utils
import com.prinonex.core.data.remote.api.L2Service
import com.prinonex.core.data.remote.api.WebserviceLServers
import com.prinonex.core.data.remote.network.L2LoggingInterceptor
import com.prinonex.core.data.remote.response.lServersResponse.FixedVideoTranslateResponse
import com.prinonex.core.data.remote.response.lServersResponse.GetAllNotificationsResponse
import com.prinonex.core.data.remote.response.lServersResponse.GetParamResponse
import com.prinonex.core.data.remote.response.lServersResponse.GetRecordStorageResponse
import com.prinonex.core.data.remote.response.lServersResponse.GetVideoArchiveRecordResponse
import com.prinonex.core.data.remote.response.lServersResponse.GetVideoBroadcastResponse
import com.prinonex.core.data.remote.response.lServersResponse.GotNotificationResponse
import com.prinonex.core.data.remote.response.lServersResponse.LetsCallResponse
import com.prinonex.core.data.remote.response.lServersResponse.LogCallResponse
import com.prinonex.core.data.remote.response.lServersResponse.OpenDoorResponse
import com.prinonex.core.data.remote.response.lServersResponse.SendWiFiResponse
import com.prinonex.core.data.remote.response.lServersResponse.SetParamResponse
import com.prinonex.core.data.remote.response.lServersResponse.SetWiFiResponse
import com.prinonex.core.data.remote.response.lServersResponse.UnreadNotificationResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.entity.Key

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.InputStream

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

import timber.log.Timber

/**
 * Holds only injected collaborators and no mutable state of its own, so one instance serves all
 * callers. Base addresses are read from userManager on every call, so a change there applies to
 * the next request without rebuilding this object.
 */
@Singleton
class RemoteDataSourceLServers @Inject constructor(
    private val utils: Utils,
    private val l2Service: L2Service,
    private val userManager: UserManager,
    private val service: WebserviceLServers,
    private val localDataSource: LocalDataSource,
    @ApplicationContext private val context: Context,
) {

    /**
     * Sends only the parameters buildParamsRequest adds by itself, with no extra entries, to the
     * cmdc server.
     */
    suspend fun checkL2Work(): Result<StandardBodyResponseMDE> {
        // The path is joined to the base by plain string concatenation, with no check for a
        // trailing or missing slash; every other URL in this class is built the same way.
        val url = userManager.cmdc + "/itWork"
        // validateBody runs on the decoded body. When error is true, it throws with the server
        // message, or with the error_0_11_3 string when the message is null.
        return utils.safeApiCall(
            apiCall = { l2Service.itWork(url, utils.buildParamsRequest()) },
            validateBody = { body ->
                if (body.error) throw IllegalStateException(
                    body.message ?: context.getString(
                        R.string.error_0_11_3
                    )
                )
            }
        )
    }

    suspend fun openDoor(key: Key): Result<OpenDoorResponse> {
        val url = userManager.cmdc + "/openDoor"
        val action = "openDoor"
        // uid is the part of the topic after its first '/', so a topic a/b/c gives b/c. A topic
        // with no '/' is sent whole as uid, because substringAfter returns the original string
        // when the delimiter is absent.
        val params = utils.buildParamsRequest(
            mapOf(
                "action" to action,
                "topic" to key.mqtt,
                "command" to key.info,
                "uid" to key.mqtt.substringAfter('/')
            )
        )
        // The log stores the exact parameter map that is sent, tagged with the topic and a
        // timestamp. The time text is cut at its first '.', so 12:34:56.789 becomes 12:34:56. The
        // date and time helpers are called inside the L2LoggingInterceptor scope, which is where
        // they are reachable from.
        val logEntity = LogEntity(
            event = "$action-req",
            answer = params.toString(),
            topic = key.mqtt,
            dateStart = with(L2LoggingInterceptor) {
                "${LocalDate.getCurrentDate()} ${LocalTime.getCurrentTime().toString().substringBefore('.')}"
            },
        )
        // The log is written before the network call, so the request is recorded even when the
        // call later fails or throws.
        localDataSource.insertLog(logEntity)

        // Same body check as in checkL2Work: a body with error set becomes a failure carrying the
        // server message or the fallback string.
        return utils.safeApiCall(
            apiCall = { l2Service.openDoor(url, params) },
            validateBody = { body ->
                if (body.error) throw IllegalStateException(
                    body.message ?: context.getString(
                        R.string.error_0_11_3
                    )
                )
            }
        )
    }

    suspend fun getRecordStoragePeriod(
        codeMp: String,
        srv: String
    ): Result<GetRecordStorageResponse> {
        // Only "L3" and "L6" pick a server base, and the match is exact and case-sensitive. Any
        // other srv, including "l3", leaves the base empty, so the URL is the bare path alone.
        val url = when (srv) {
            "L3" -> {
                userManager.l3
            }

            "L6" -> {
                userManager.l6
            }

            else -> {
                ""
            }
        } + "/app/getRecordStoragePeriod"

        // codeMp is forwarded as given under the key codeMP; buildParamsRequest then adds its
        // common entries around it.
        val params = mapOf("codeMP" to codeMp)

        return utils.safeApiCall(
            apiCall = { service.getRecordStoragePeriod(url, utils.buildParamsRequest(params)) },
            validateBody = { body ->
                if (body.error) throw IllegalStateException(
                    body.message ?: context.getString(
                        R.string.error_0_11_3
                    )
                )
            }
        )
    }

    suspend fun fixIncomingCall(
        callId: String,
        acceptCall: String,
        isVideo: String,
        openDoor: String,
        isAudio: String,
        timeCall: String,
        fsGroup: String,
        protocol: String = "",
    ): Result<LogCallResponse> {
        // Only a protocol exactly equal to "SIP" routes to l8; the default empty value and any
        // other text, such as "sip", go to l3.
        val url =
            if (protocol == "SIP") {
                userManager.l8 + "/app/fixedCall"
            } else {
                userManager.l3 + "/app/fixedCall"
            }

        // Every flag arrives as a string and is forwarded unchanged. The keys keep the server's
        // mixed casing, such as OpenDoor and AcceptCall, so renaming them changes what the server
        // receives.
        val params = mapOf(
            "callID" to callId,
            "OpenDoor" to openDoor,
            "ViewVideo" to isVideo,
            "isAudio" to isAudio,
            "timeCall" to timeCall,
            "AcceptCall" to acceptCall,
            "fsGroup" to fsGroup,
        )
        return utils.safeApiCall(
            apiCall = { service.fixedCall(url, utils.buildParamsRequest(params)) },
            validateBody = { body ->
                if (body.error) throw IllegalStateException(
                    body.message ?: context.getString(
                        R.string.error_0_11_3
                    )
                )
            }
        )
    }

    suspend fun getVideoArchiveRecord(
        codeMp: String,
        fromDateTime: String,
        durationRecord: String,
        srv: String
    ): Result<GetVideoArchiveRecordResponse> {
        // Server choice follows the same exact L3/L6 rule as getRecordStoragePeriod, with the
        // empty-base fallback for anything else.
        val url = when (srv) {
            "L3" -> {
                userManager.l3
            }

            "L6" -> {
                userManager.l6
            }

            else -> {
                ""
            }
        } + "/app/getVideoArchiveRecord"

        // fromDateTime and durationRecord are passed through as given; no parsing, format or range
        // check happens here.
        val params = mapOf(
            "codeMP" to codeMp,
            "fromDateTime" to fromDateTime,
            "durationRecord" to durationRecord,
        )
        return utils.safeApiCall(
            apiCall = { service.getVideoArchiveRecord(url, utils.buildParamsRequest(params)) },
            validateBody = { body ->
                if (body.error) throw IllegalStateException(
                    body.message ?: context.getString(
                        R.string.error_0_11_3
                    )
                )
            }
        )
    }

    suspend fun getVideoBroadcast(broadcast: Broadcast): Result<GetVideoBroadcastResponse> {
        val url = when (broadcast.srv) {
            "L3" -> {
                userManager.l3
            }

            "L6" -> {
                userManager.l6
            }

            else -> {
                ""
            }
        } + "/app/getVideoBroadcastByProtocol"

        // Any protocol text containing WebRTC, matched case-sensitively, selects WebRTC; null or
        // anything else falls back to RTSP. A value of "RTSP,WebRTC" therefore yields WebRTC.
        val protocol =
            if (broadcast.protocol?.contains("WebRTC") == true) "WebRTC" else "RTSP"
        val action = "getVideoBroadcast"
        val params = mapOf(
            "codeMP" to broadcast.codeMp.toString(),
            "protocol" to protocol
        )
        // Built once so that the logged map and the sent map are the same object and cannot drift
        // apart.
        val builtParams = utils.buildParamsRequest(params)

        // The log topic is codeMp as text prefixed with a fixed run of zeros, so it differs from
        // the codeMP value sent in the request.
        val logEntity = LogEntity(
            event = "$action-req",
            answer = builtParams.toString(),
            topic = "00000000000${broadcast.codeMp}",
            dateStart = with(L2LoggingInterceptor) {
                "${LocalDate.getCurrentDate()} ${LocalTime.getCurrentTime().toString().substringBefore('.')}"
            },
        )
        localDataSource.insertLog(logEntity)

        return utils.safeApiCall(
            apiCall = { service.getVideoBroadcast(url, builtParams) },
            validateBody = { body ->
                if (body.error) throw IllegalStateException(
                    body.message ?: context.getString(
                        R.string.error_0_11_3
                    )
                )
            }
        )
    }

    /**
     * Only broadcast.srv is used here, to pick the server; the request carries the common
     * parameters alone, with no codeMP or protocol.
     */
    suspend fun fixedVideoTranslate(broadcast: Broadcast): Result<FixedVideoTranslateResponse> {
        val url = when (broadcast.srv) {
            "L3" -> {
                userManager.l3
            }

            "L6" -> {
                userManager.l6
            }

            else -> {
                ""
            }
        } + "/app/fixedVideoTranslate"

        return utils.safeApiCall(
            apiCall = { service.fixedVideoTranslate(url, utils.buildParamsRequest()) },
            validateBody = { body ->
                if (body.error) throw IllegalStateException(
                    body.message ?: context.getString(
                        R.string.error_0_11_3
                    )
                )
            }
        )
    }

    suspend fun gotNotification(
        pushId: List<String>,
        pushStatus: String
    ): Result<GotNotificationResponse> {
        // One pushStatus is sent for every id in pushId together, in a single request.
        val url = userManager.pushServer + "/notification/update"
        // The cast is unchecked and erased at run time, so the pushID entry still holds the List
        // itself; how that list is encoded is left to buildParamsRequest and the service.
        @Suppress("UNCHECKED_CAST")
        val params = mapOf<String, Any>(
            "pushID" to pushId,
            "pushStatus" to pushStatus,
        ) as Map<String, String>

        return utils.safeApiCall(
            apiCall = { service.gotNotification(url, utils.buildParamsRequest(params)) },
            validateBody = { body ->
                if (body.error) throw IllegalStateException(
                    body.message ?: context.getString(
                        R.string.error_0_11_3
                    )
                )
            }
        )
    }

    /**
     * Reads from the pushServer base with the common parameters only; getAllNotifications follows
     * the same pattern against a different path.
     */
    suspend fun getUnreadNotification(): Result<UnreadNotificationResponse> {
        val url = userManager.pushServer + "/notification/getUnread"
        return utils.safeApiCall(
            apiCall = { service.getUnreadNotification(url, utils.buildParamsRequest()) },
            validateBody = { body ->
                if (body.error) throw IllegalStateException(
                    body.message ?: context.getString(
                        R.string.error_0_11_3
                    )
                )
            }
        )
    }

    suspend fun getAllNotifications(): Result<GetAllNotificationsResponse> {
        val url = userManager.pushServer + "/notification/getAll"
        return utils.safeApiCall(
            apiCall = { service.getAllNotifications(url, utils.buildParamsRequest()) },
            validateBody = { body ->
                if (body.error) throw IllegalStateException(
                    body.message ?: context.getString(
                        R.string.error_0_11_3
                    )
                )
            }
        )
    }

    /**
     * Not a suspend function, so building the request and getResponse both run on the caller's
     * thread. Any exception, including one thrown while building the request, becomes
     * Resource.Error holding only the message text; the original exception type and stack trace
     * are not kept.
     */
    fun getVideoFile(hash: String, srv: String): Resource<InputStream> {
        val fileServer = userManager.fimg
        val url = fileServer + "/getFileVideo"
        val params = mapOf(
            "hash" to hash,
            "srv" to srv,
        )
        return try {
            // createRequestWithParams takes non-null values; Gson writes the map as it is, so the
            // unchecked cast changes nothing at run time.
            @Suppress("UNCHECKED_CAST")
            val request = utils.createRequestWithParams(url, utils.buildParamsRequest(params) as Map<String, String>)
            Timber.e("getVideoFile: $request")
            return utils.getResponse(request)
        } catch (e: Exception) {
            Resource.Error(Exception(e.message))
        }
    }

    /**
     * Follows the same flow as getVideoFile, sending only the hash.
     */
    fun getPhotoFile(hash: String): Resource<InputStream> {
        val fileServer = userManager.fimg
        val url = fileServer + "/getFilePhoto"
        val params = mapOf(
            "hash" to hash,
        )
        return try {
            @Suppress("UNCHECKED_CAST")
            val request = utils.createRequestWithParams(url, utils.buildParamsRequest(params) as Map<String, String>)
            Timber.e("getPhotoFile: $request")
            return utils.getResponse(request)
        } catch (e: Exception) {
            Resource.Error(Exception(e.message))
        }
    }

    /**
     * Same flow as getPhotoFile, against a different path on the fimg server.
     */
    fun getPdfFile(hash: String): Resource<InputStream> {
        val fileServer = userManager.fimg
        val url = fileServer + "//file/getSverka"
        val params = mapOf(
            "hash" to hash,
        )
        return try {
            @Suppress("UNCHECKED_CAST")
            val request = utils.createRequestWithParams(url, utils.buildParamsRequest(params) as Map<String, String>)
            Timber.e("getPdfFile: $request")
            return utils.getResponse(request)
        } catch (e: Exception) {
            Resource.Error(Exception(e.message))
        }
    }

    /**
     * Same flow as getPhotoFile, keyed by id instead of hash.
     */
    fun getMarketingFile(id: String): Resource<InputStream> {//getFileMarketing
        val fileServer = userManager.fimg
        val url = fileServer + "/getFileMarketing"
        val params = mapOf(
            "id" to id,
        )
        return try {
            @Suppress("UNCHECKED_CAST")
            val request = utils.createRequestWithParams(url, utils.buildParamsRequest(params) as Map<String, String>)
            Timber.e("getMarketingFile: $request")
            return utils.getResponse(request)
        } catch (e: Exception) {
            Resource.Error(Exception(e.message))
        }
    }

    /**
     * Same flow as getPhotoFile, keyed by path instead of hash.
     */
    fun getIcons(path: String): Resource<InputStream> {
        val fileServer = userManager.fimg
        val url = fileServer + "/getIcons"
        val params = mapOf(
            "path" to path,
        )
        return try {
            @Suppress("UNCHECKED_CAST")
            val request = utils.createRequestWithParams(url, utils.buildParamsRequest(params) as Map<String, String>)
            Timber.e("getIcons: $request")
            return utils.getResponse(request)
        } catch (e: Exception) {
            Resource.Error(Exception(e.message))
        }
    }

    /**
     * Photo call results go to the l4 base, unlike fixIncomingCall, which uses l8 or l3.
     */
    suspend fun fixPhotoCall(
        callId: String,
        openDoor: String,
        viewPhoto: String,
    ): Result<LogCallResponse> {
        val url = userManager.l4 + "/app/fixedCall"
        val params = mapOf(
            "callID" to callId,
            "OpenDoor" to openDoor,
            "ViewPhoto" to viewPhoto,
        )

        return utils.safeApiCall(
            apiCall = { service.fixedPhotoCall(url, utils.buildParamsRequest(params)) },
            validateBody = { body ->
                if (body.error) throw IllegalStateException(
                    body.message ?: context.getString(
                        R.string.error_0_11_3
                    )
                )
            }
        )
    }

    suspend fun letsCall(
        phones: List<String>,
        codeMp: String,
        roomNumber: String,
    ): Result<LetsCallResponse> {
        val url = userManager.l8 + "/app/call"
        // calls holds the list's toString form, so phones 111 and 222 are sent as the single text
        // [111, 222], brackets and comma-space included; an empty list sends [].
        val params = mapOf(
            "codeMP" to codeMp,
            "calls" to phones.toString(),
            "numberRoom" to roomNumber,
        )

        return utils.safeApiCall(
            apiCall = { service.letsCall(url, utils.buildParamsRequest(params)) },
            validateBody = { body ->
                if (body.error) throw IllegalStateException(
                    body.message ?: context.getString(
                        R.string.error_0_11_3
                    )
                )
            }
        )
    }

    //Settings
    suspend fun getParam(uid: String): Result<GetParamResponse> {
        // The settings calls getParam, setParam, setWiFi and autoOpenAdd all go to the l9 base and
        // are keyed by uid.
        val url = userManager.l9 + "/app/getParam"
        val params = mapOf(
            "uid" to uid,
        )

        return utils.safeApiCall(
            apiCall = { service.getParam(url, utils.buildParamsRequest(params)) },
            validateBody = { body ->
                if (body.error) throw IllegalStateException(
                    body.message ?: context.getString(
                        R.string.error_0_11_3
                    )
                )
            }
        )
    }

    suspend fun setParam(
        uid: String,
        autoOpen: String,
        blockFrom: String,
        blockTo: String,
        gmt: String,
        lifeAutoOpen: String,
        ringing: String,
        typePanel: String,
    ): Result<SetParamResponse> {
        val url = userManager.l9 + "/app/setParam"
        // All eight values are strings sent as given; no format check on the time or gmt fields
        // happens here.
        val params = mapOf(
            "uid" to uid,
            "autoOpen" to autoOpen,
            "blockFrom" to blockFrom,
            "blockTo" to blockTo,
            "gmt" to gmt,
            "lifeAutoOpen" to lifeAutoOpen,
            "ringing" to ringing,
            "typePanel" to typePanel,
        )

        return utils.safeApiCall(
            apiCall = { service.setParam(url, utils.buildParamsRequest(params)) },
            validateBody = { body ->
                if (body.error) throw IllegalStateException(
                    body.message ?: context.getString(
                        R.string.error_0_11_3
                    )
                )
            }
        )
    }

    suspend fun setWiFi(
        uid: String,
        index: String,
        ssid: String,
        pass: String,
    ): Result<SetWiFiResponse> {
        // index, ssid and pass are forwarded unchanged as request parameters under these exact
        // keys.
        val url = userManager.l9 + "/app/setWifi"
        val params = mapOf(
            "uid" to uid,
            "index" to index,
            "ssid" to ssid,
            "pass" to pass,
        )

        return utils.safeApiCall(
            apiCall = { service.setWiFi(url, utils.buildParamsRequest(params)) },
            validateBody = { body ->
                if (body.error) throw IllegalStateException(
                    body.message ?: context.getString(
                        R.string.error_0_11_3
                    )
                )
            }
        )
    }

    /**
     * Returns SetWiFiResponse, reusing that response type, and sends only uid to the autoOpenAdd
     * path.
     */
    suspend fun autoOpenAdd(uid: String): Result<SetWiFiResponse> {
        val url = userManager.l9 + "/app/autoOpenAdd"
        val params = mapOf(
            "uid" to uid,
        )

        return utils.safeApiCall(
            apiCall = { service.autoOpenAdd(url, utils.buildParamsRequest(params)) },
            validateBody = { body ->
                if (body.error) throw IllegalStateException(
                    body.message ?: context.getString(
                        R.string.error_0_11_3
                    )
                )
            }
        )
    }


    //Settings END

    suspend fun sendWiFiInfo(wiFiInfoMap: Map<String, String>): Result<SendWiFiResponse> {
        // This address is fixed and independent of userManager. No validateBody is passed, so the
        // body's error flag is not inspected here.
        val url: String = System.getProperty("dkeys.panelUrl", "http://192.168.4.1") + "/post"
        // wiFiInfoMap goes straight to the service, skipping buildParamsRequest, so none of the
        // common parameters are added and the map is sent exactly as the caller built it.
        return utils.safeApiCall(
            apiCall = { service.sendWiFiInfo(url, params = wiFiInfoMap) },
        )
    }

    suspend fun itWorkAwaDevice(): Result<SendWiFiResponse> {
        // Uses the same property and default as sendWiFiInfo but the /post1 path, sending one
        // entry named request with the fixed value itWork, again without buildParamsRequest or a
        // body check.
        val url: String = System.getProperty("dkeys.panelUrl", "http://192.168.4.1") + "/post1"
        return utils.safeApiCall(
            apiCall = { service.itWorkAwaDevice(url, params = mapOf("request" to "itWork")) },
        )
    }
}
