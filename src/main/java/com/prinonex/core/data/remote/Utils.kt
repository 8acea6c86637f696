/*
 * Wraps Retrofit and OkHttp calls so callers get a Result or Resource instead of an exception, and
 * builds the request parameters and JSON-like strings sent to the server. safeApiCall and
 * safeApiFlow run a call, check the body with validateBody, and on any failure optionally flag the
 * interceptor, then turn the exception into a Result.Error through recordException. getResponse
 * downloads a stream and remembers a server error message in errorFromVideoArchive, which later
 * failed downloads reuse.
 */
package com.prinonex.core.data.remote

import android.content.Context
import android.os.Build

import com.google.gson.Gson
import com.prinonex.core.R
import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.data.local.entity.LogEntity
import com.prinonex.core.data.remote.response.mdeResponse.GetFileErrorResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetServerResponse
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.exception.CriticalException
import com.prinonex.core.domain.exception.NoInternetConnectionException
import com.prinonex.core.util.TimeoutInterceptor

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.InputStream
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.http2.StreamResetException
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response

import timber.log.Timber

@Singleton
class Utils @Inject constructor(
    private val userManager: UserManager,
    @ApplicationContext val context: Context,
    val connectionInterceptor: TimeoutInterceptor
) {

    /**
     * Read once when this singleton is created; buildParamsRequest sends it as "versionOS".
     */
    private val androidVersion: String = Build.VERSION.RELEASE
    /**
     * Falls back to an empty string when the package has no versionName, so the "version"
     * parameter is never null.
     */
    private val versionName = with(context.packageManager) {
        getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /**
     * Set only on a 400 download response and never cleared, so later failed downloads report this
     * same message until the instance is recreated.
     */
    private var errorFromVideoArchive: String? = null

    /**
     * Returns Result.Success only for a 2xx response with a non-null body that passes
     * validateBody; a non-2xx status, an empty body, an exception from validateBody or a failed
     * call all end in the catch block.
     */
    internal suspend fun <T> safeApiCall(
        type: String = "",
        apiCall: suspend () -> Response<T>,
        validateBody: (body: T) -> Unit = {}
    ): Result<T> {
        return try {
            val response = apiCall()
            if (response.isSuccessful) {
                response.body()?.let {
                    validateBody(it)
                    Result.Success(it)
                } ?: kotlin.run {
                    throw IllegalStateException(context.getString(R.string.empty_response_body))
                }
            } else {
                throw IllegalStateException(context.getString(R.string.unsuccessful_response_10))
            }
        } catch (ex: Exception) {

            // An empty type means the caller does not want the interceptor's error state changed
            // for this call.
            if (type != "") {
                connectionInterceptor.setStateErrorOnUpdateKey(true, type, ex)
            }
            // The IllegalStateExceptions thrown above always carry a localized message, so
            // recordException returns that message rather than mapping the exception type.
            recordException(ex, ex.message)
        }
    }

    /**
     * Emits exactly one value, success or error. flowOn(Dispatchers.IO) runs apiCall and
     * validateBody on the IO dispatcher. mapWarning hands the body's warning on with the success.
     */
    internal fun <T, R> safeApiFlow(
        type: String = "",
        apiCall: suspend () -> Response<T>,
        mapSuccess: (body: T) -> R,
        validateBody: (body: T) -> Unit = {},
        mapWarning: (body: T) -> String? = { null }
    ): Flow<Result<R>> = flow {
        try {
            val response = apiCall()
            if (response.isSuccessful) {
                response.body()?.let {
                    validateBody(it)
                    emit(Result.Success(mapSuccess(it), mapWarning(it)))
                } ?: kotlin.run {
                    throw IllegalStateException(context.getString(com.prinonex.core.R.string.empty_response_body))
                }
            } else {
                throw IllegalStateException(context.getString(com.prinonex.core.R.string.unsuccessful_response_10))
            }
        } catch (ex: Exception) {
            // Same rule as in safeApiCall: the interceptor error state is set only when a type is
            // given.
            if (type != "") {
                connectionInterceptor.setStateErrorOnUpdateKey(true, type, ex)
            }
            // The error is emitted rather than rethrown, so the flow completes normally after its
            // single value.
            emit(recordException(ex, ex.message))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * A non-empty message always wins over the exception type; for example, a
     * SocketTimeoutException with a null message becomes the no_server_connect text, while one
     * with the message "timeout" becomes an error with the text "timeout".
     */
    internal fun recordException(ex: Exception, message: String?): Result.Error =
        if (message != "" && message != null) {
            Result.Error(Exception(message))
        } else {
            when (ex) {
                is StreamResetException -> {
                    Result.Error(Exception(context.getString(R.string.no_server_connect)))
                }
                is NoInternetConnectionException -> {
                    Result.Error(
                        Exception(
                            context.resources.getString(
                                R.string.no_internet_connection_on_enter_password
                            )
                        )
                    )
                }
                is SocketTimeoutException -> {
                    Result.Error(Exception(context.getString(R.string.no_server_connect)))
                }
                is UnknownHostException -> {
                    Result.Error(Exception(context.getString(R.string.no_server_connect)))
                }
                is IllegalStateException -> {
                    // Only an IllegalStateException without a message reaches this branch.
                    Result.Error(Exception(context.getString(R.string.no_server_connect)))
                }
                is CriticalException -> {
                    Result.Error(ex)
                }
                else -> {
                    Result.Error(ex)
                }
            }
        }

    /**
     * Runs the request synchronously on the calling thread, so it must not be called on the main
     * thread.
     */
    internal fun getResponse(req: Request): Resource<InputStream> {
        val client = OkHttpClient()
        val httpClient = client.newBuilder()

        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        httpClient.addInterceptor(logging).build()

        val response = client.newCall(req).execute()
        return response.body?.let { body ->
            if (response.isSuccessful && response.code != 400) {
                val resp = body.byteStream()
                Resource.Success(resp)
            } else {
                // A 400 body is read as GetFileErrorResponse JSON; peekBody reads it without
                // consuming the response body.
                if (response.code == 400) {
                    val errorFinish: GetFileErrorResponse = Gson().fromJson(
                        response.peekBody(Long.MAX_VALUE).string(),
                        GetFileErrorResponse::class.java
                    )
                    Timber.e(errorFinish.message)
                    errorFromVideoArchive = errorFinish.message

                    Resource.Error(
                        Exception(
                            errorFromVideoArchive ?: context.getString(R.string.error_fileDownload)
                        )
                    )
                } else {
                    // Any other failure status uses the message stored by an earlier 400 when
                    // there is one.
                    Resource.Error(
                        Exception(
                            errorFromVideoArchive ?: context.getString(R.string.error_file_download)
                        )
                    )
                }
            }
        } ?: run {
            // A response with no body at all is thrown rather than returned as Resource.Error.
            throw IllegalStateException(context.getString(R.string.empty_response_body))
        }
    }

    /**
     * Does nothing when servers is null; otherwise each entry's server and domain go to
     * UserManager in list order.
     */
    internal fun setServers(body: GetServerResponse) {
        body.servers?.forEach {
            userManager.setServers(it.server, it.domain)
        }
    }

    /**
     * Keeps only entries whose event is in the list below and keeps their order; null input
     * returns null, and an empty list returns an empty list.
     */
    internal fun setLogList(logs: List<LogEntity>?): List<LogEntity>? {
        val temp: MutableList<LogEntity> = mutableListOf()
        val events = listOf(
            "VPN",
            "itWork",
            "openDoorBle",
            "openDoor-req",
            "openDoor-answer",
            "VideoTranslateCode",
            "getVideoBroadcast-req",
            "getVideoBroadcast-answer"
        )
        val logList = logs ?: return null
        logList.map {
            if (events.contains(it.event)) {
                temp.add(it)
            }
        }
        return temp
    }

    /**
     * Serializes params into a JSON object and sends it as the body of a POST request.
     */
    internal fun createRequestWithParams(
        url: String,
        params: Map<String, String>
    ): Request {
        val request = Request.Builder()
            .addHeader("Content-Type", "application/json; charset=binary")
            .url(url)
            .post(Gson().toJson(params).toRequestBody("application/json; charset=binary".toMediaType()))
            .build()
        return request
    }

    /**
     * Adds the common fields (os, lang, version, token, mobile, versionOS) to the caller's
     * parameters; the casts to T are unchecked, so T must be able to hold these String values.
     */
    internal fun <T> buildParamsRequest(
        parameters: Map<String, T?> = emptyMap(),
        mobile: String = ""
    ): Map<String, T> {
        val map = mutableMapOf<String, T?>()

        map["os"] = userManager.osType as T
        map["lang"] = userManager.languageApp as T
        map["version"] = versionName as T
        map["token"] = userManager.getToken() as T
        // An empty mobile argument means the user's stored normalized phone number is used.
        if (mobile == "") map["mobile"] = userManager.phone.normalized as T
        else map["mobile"] = mobile as T
        map["versionOS"] = androidVersion as T

        // Entries from map override entries of the same key in parameters; for example, a caller's
        // "lang" is replaced by the app language.
        return (parameters + map) as Map<String, T>
    }

    //Build string for logs list
    internal fun buildLogsParams(logs: List<LogEntity>?): String {
        // Each key and value is wrapped in quotes so that the map's toString output looks like
        // JSON.
        val temp = logs?.map {
            mapOf(
                "\"answer\"" to "\"${it.answer}\"",
                "\"event\"" to "\"${it.event}\"",
                "\"topic\"" to "\"${it.topic}\"",
                "\"time\"" to "\"${it.dateFormattedAsTime}\"",
                "\"date\"" to "\"${it.dateFormatted}\"",
                "\"timeSendReq\"" to "\"${it.dateStart}\""
            )
        }
        // Map.toString gives {"event"="VPN", ...}; replacing "=" with ":" gives {"event":"VPN",
        // ...}. When logs is null, temp is null and the result is the string "null".
        return temp.toString().replace("=", ":")
    }

    /**
     * For one key with code "A" and indexNumber 1, the result is [{"Code":"A",
     * "indexNumber":"1"}]; when keys is null, the result is "null".
     */
    internal fun buildKeyOrderParams(keys: List<Key>?): String {
        val temp = keys?.map {
            mapOf(
                "\"Code\"" to "\"${it.code}\"",
                "\"indexNumber\"" to "\"${it.indexNumber}\""
            )
        }
        return temp.toString().replace("=", ":")
    }

    /**
     * Builds the same string as buildKeyOrderParams, but from Broadcast items.
     */
    internal fun buildVideosOrderParams(videos: List<Broadcast>?): String {
        val temp = videos?.map {
            mapOf(
                "\"Code\"" to "\"${it.code}\"",
                "\"indexNumber\"" to "\"${it.indexNumber}\""
            )
        }
        return temp.toString().replace("=", ":")
    }

}
