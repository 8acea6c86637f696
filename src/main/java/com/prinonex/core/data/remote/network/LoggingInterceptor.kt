/*
 * Logs each response to the local table and hands a readable copy of the response back to the
 * chain. It follows the same path as the openDoor logger: timestamp, proceed, read the body text
 * when a content type is present, and parse it as a JSON map. The special case here is the
 * getVideoBroadcastByProtocol endpoint, picked by URL path, whose entry takes its topic from a uid
 * cut out of the returned stream url. Failures are reported through Timber and still produce a
 * fallback entry. Entries are written on the application scope through insertLog.
 */
package com.prinonex.core.data.remote.network

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinonex.core.R
import com.prinonex.core.data.local.entity.LogEntity
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.di.ApplicationScope
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

class LoggingInterceptor @Inject constructor(
    private val localDataSource: LocalDataSource,
    @ApplicationContext private val context: Context,
    @ApplicationScope private val applicationScope: CoroutineScope
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Взять текущую дату и время для записи в таблицу
        val currentDate = LocalDate.getCurrentDate().toString()
        // Dropping the part after the dot keeps the time at whole seconds.
        val currentTime = LocalTime.getCurrentTime().toString().substringBefore('.')
        val dateTime = "$currentDate $currentTime" // запись в таблицу для записи

        var uid: String? = null

        var contentType: MediaType?
        var bodyAsString: String?

        // логика для запроса на сервер
        val request = chain.request().newBuilder().build()
        val response = chain.proceed(request) // Получить ответ
        //  проверяем, если в ответе null
        if (response.body?.contentType() != null) {
            // Сохранить тип контента из ответа
            contentType = response.body?.contentType()
            contentType!!

            val gson = Gson()
            // Reading the body consumes it, which is why a fresh body is built from this text
            // before returning.
            bodyAsString = response.body?.string() // записать значения контента из ответа

            try {
                // парсинг данных в Map
                val type = object : TypeToken<Map<String, Any>>() {}.type
                val jsonData: Map<String, Any>? = gson.fromJson(bodyAsString, type)

                // The case is chosen by the text after "app/", so
                // ".../app/getVideoBroadcastByProtocol" matches, while any query string or further
                // path segment sends the request to the generic branch.
                val api = if (request.url.toString().substringAfter("app/") == "getVideoBroadcastByProtocol") {
                    // DATA must be a JSON object here; if it is missing or of another type the
                    // cast throws and the catch branch logs the failure.
                    val urlString = jsonData?.get("DATA") as Map<*, *>
                    val url = urlString?.get("url") as String?
                    if (url != null) {
                        // The uid is the first segment after the first slash:
                        // "live/abc123/index.m3u8" yields "abc123", and a url with no slash is
                        // kept whole.
                        uid = url.substringAfter("/").substringBefore("/")
                    }
                    Timber.e("UID $uid")
                    LogEntity(
                        event = "getVideoBroadcast-answer",
                        answer = "${response.code};$jsonData",
                        topic = uid ?: "",
                        dateStart = dateTime
                    )
                } else {
                    LogEntity(
                        event = request.header("action") ?: "",
                        answer = jsonData?.get("message").toString(),
                        topic = request.header("topic") ?: "",
                        dateStart = dateTime
                    )
                }
                insertLog(api)
            } catch (e: Exception) {
                // Reached on non-object JSON, on a failed cast of DATA, or on non-JSON text; the
                // error goes to Timber before a fallback entry with the localized failure text is
                // stored.
                Timber.e(e)
                // Не удалось разобрать ответ, запись в таблицу через applicationScope
                val logEntity = if (request.header("header") == "getVideoBroadcastByProtocol") {
                    LogEntity(
                        event = "getVideoBroadcast-answer",
                        answer = "${response.code};${context.resources.getString(R.string.unsuccessful_response_10)}",
                        topic = request.header("topic") ?: "",
                        dateStart = dateTime
                    )
                } else {
                    LogEntity(
                        event = request.header("action") ?: "",
                        answer = context.resources.getString(R.string.unsuccessful_response_10),
                        topic = request.header("topic") ?: "",
                        dateStart =  dateTime
                    )
                }
                insertLog(logEntity)
            }

            // The logged text is re-wrapped with the original media type so downstream parsing
            // sees the same content.
            val newResponseBody: ResponseBody = bodyAsString!!
                .toResponseBody(contentType)
            return response.newBuilder()
                .body(newResponseBody)
                .build()
        }

        return response
    }

    /**
     * Launched without waiting, so the row may be written after the response has already gone back
     * up the chain.
     */
    private fun insertLog(logEntity: LogEntity) = applicationScope.launch {
        localDataSource.insertLog(logEntity)
    }

    /**
     * Date and time are read in the device's default time zone, so stamps follow the local clock.
     */
    private fun LocalDate.Companion.getCurrentDate(): LocalDate {
        return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
    }

    private fun LocalTime.Companion.getCurrentTime(): LocalTime {
        return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time
    }
}
