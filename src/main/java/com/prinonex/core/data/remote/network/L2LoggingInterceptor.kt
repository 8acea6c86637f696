/*
 * Records each response in the local log table and passes the response on. intercept stamps the
 * local date and time, proceeds with the request, and, when the response body declares a content
 * type, reads the body as text. It then parses both that text and the request body as JSON maps
 * and builds a LogEntity whose shape depends on the action header. insertLog writes the entry
 * through LocalDataSource on the application scope, so storage never blocks the network thread.
 * Because reading the body consumes it, the interceptor returns a copy rebuilt from the saved
 * text.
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
import okio.Buffer

class L2LoggingInterceptor @Inject constructor(
    private val localDataSource: LocalDataSource,
    @ApplicationContext private val context: Context,
    @ApplicationScope private val applicationScope: CoroutineScope
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Взять текущую дату и время для записи в таблицу
        val currentDate: String = LocalDate.getCurrentDate().toString()
        // Cutting at the dot drops fractional seconds, so the stored stamp keeps whole-second
        // precision.
        val currentTime: String = LocalTime.getCurrentTime().toString().substringBefore('.')
        val dateTime = "$currentDate $currentTime" // запись в таблицу для записи

        var contentType: MediaType?
        var bodyAsString: String?
        // логика для запроса на сервер
        val request = chain.request().newBuilder().build()
        val response = chain.proceed(request) // Получить ответ
        // Проверим, что тип контента актуальный
        if (response.body?.contentType() != null) {
            // Сохранить тип контента из ответа
            contentType = response.body?.contentType()
            contentType!!

            // Записать значения контента из ответа
            val gson = Gson()
            // string() reads the original body to the end, so it cannot be read again downstream;
            // that is why a new body is built from this text below.
            bodyAsString = response.body?.string()
            try {
                // парсинг данных в Map
                val type = object : TypeToken<Map<String, Any>>() {}.type
                // A body that is not a JSON object, such as an array or plain text, makes Gson
                // throw and sends control to the catch branch.
                val jsonData: Map<String, Any>? = gson.fromJson(bodyAsString, type)

                val requestBodyAsString: String?
                val buffer = Buffer()
                // The request body is copied into an okio buffer so it can be read back as UTF-8
                // text and searched for its topic field.
                request.body?.writeTo(buffer)
                requestBodyAsString = buffer.readUtf8() // requestBodyAsString - TOPIC
                val type2 = object : TypeToken<Map<String, Any>>() {}.type
                val jsonData2: Map<String, Any>? = gson.fromJson(requestBodyAsString, type2)

                // For openDoor the whole parsed map and the status code are stored together, for
                // example "{result=ok},200". Other actions keep only DATA, and a DATA or topic
                // that is not a string makes the cast throw and falls into the catch branch.
                val api = if (request.header("action") == "openDoor") {
                    LogEntity(
                        event = "openDoor-answer",
                        answer = "${jsonData.toString()},${response.code}",
                        topic = jsonData2?.get("topic") as String? ?: "",
                        dateStart = dateTime
                    )
                } else {
                    LogEntity(
                        event = request.header("action") ?: "",
                        answer = jsonData?.get("DATA") as String?,
                        topic = jsonData2?.get("topic") as String? ?: "",
                        dateStart = dateTime
                    )
                }
                insertLog(api)
            } catch (e: Exception) {
                // Не сумели спарсить ответ в Map
                val logEntity = if (request.header("action") == "openDoor") {
                    LogEntity(
                        event = "openDoor-answer",
                        answer = "${context.resources.getString(R.string.unsuccessful_response_10)},${response.code}",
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

            // The saved text is re-wrapped with the original media type, so later readers get the
            // same content that was logged.
            val newResponseBody: ResponseBody = bodyAsString!!
                .toResponseBody(contentType)
            return response.newBuilder()
                .body(newResponseBody)
                .build()
        }

        return response
    }

    /**
     * The insert is launched and not awaited, so it may finish after intercept has already
     * returned.
     */
    private fun insertLog(logEntity: LogEntity) = applicationScope.launch {
        localDataSource.insertLog(logEntity)
    }

    /**
     * Both helpers convert the current system instant to a local date-time in the device's default
     * zone and return one part of it.
     */
    companion object {

        fun LocalDate.Companion.getCurrentDate(): LocalDate {
            return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
        }

        fun LocalTime.Companion.getCurrentTime(): LocalTime {
            return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time
        }
    }
}
