/*
 * Saves each incoming push message as a local notification row. The suspend extension on
 * PushService picks a DTO shape from the type string and copies the matching keys out of the
 * message's data map. It turns the DTO into JSON with Gson and hands a NotificationEntity to
 * localDataSource. Every row starts unviewed and carries the current date. Most types store the
 * current clock time, but photoCall and pdf store a time derived from the payload's dateTime. The
 * row id comes from the payload's pushID when that key exists.
 */
package com.prinonex.key.pushService

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.prinonex.core.data.local.entity.NotificationEntity
import com.prinonex.core.data.remote.entity.lServersDto.AWACallNotificationDto
import com.prinonex.core.data.remote.entity.lServersDto.PdfNotificationDto
import com.prinonex.core.data.remote.entity.lServersDto.PhotoCallNotificationDto
import com.prinonex.core.data.remote.entity.lServersDto.ReceiveCallNotificationDto
import com.prinonex.core.data.remote.entity.lServersDto.TextLinkNotificationDto
import com.prinonex.core.data.remote.entity.lServersDto.TextNotificationDto
import com.prinonex.core.data.remote.entity.lServersDto.VideoArchiveNotificationDto
import com.prinonex.key.util.extensions.reverseDate

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date

/**
 * notificationId is used only as the row id when the payload has no pushID key. If pushID is
 * present but is not a whole number, toInt throws before any insert happens.
 */
suspend fun PushService.setNotificationToDataBase(
    type: String,
    message: RemoteMessage,
    notificationId: Int
) {
    val dateFormat = SimpleDateFormat.getDateInstance()
    // LocalDate.toString gives the ISO year-month-day form with dashes. Whatever order reverseDate
    // leaves, the dashes are then swapped for dots, so the stored date uses dot separators.
    val currentTime = LocalDate.now().toString()
    val currentDate =
        currentTime.reverseDate().replace("-", ".")
    // This is the clock time in the device locale's default time style. It fills the time column
    // for every type except photoCall and pdf.
    val timeFormat = SimpleDateFormat.getTimeInstance()
    val time = timeFormat.format(Date().time)

    // Each branch builds the same entity shape and differs only in the DTO, the time source and
    // download. download is null for textPush, photoCall and pdf, and false for every other type,
    // including unknown ones.
    when (type) {
        "receiveCall" -> {
            // The payload key is codeMP while the DTO field is codeMp. Missing keys become empty
            // strings rather than null.
            val dto = ReceiveCallNotificationDto(
                action = message.data["action"] ?: "",
                title = message.data["title"] ?: "",
                pushID = message.data["pushID"] ?: "",
                codeMp = message.data["codeMP"] ?: "",
                callId = message.data["callId"] ?: "",
            )
            val json = Gson().toJson(dto)
            localDataSource.insertNotificationToBase(
                NotificationEntity(
                    id = message.data["pushID"]?.toInt() ?: notificationId,
                    type = type,
                    body = json, time = time, date = currentDate, viewed = false, download = false
                )
            )
        }

        "textPush" -> {
            // The arguments are positional, so their order must match the constructor. The text
            // comes from the capitalised Message key, unlike pdf, which reads lowercase message.
            val dto = TextNotificationDto(
                message.data["action"] ?: "",
                message.data["Message"] ?: "",
                message.data["pushID"] ?: "",
                message.data["title"] ?: ""
            )

            localDataSource.insertNotificationToBase(
                NotificationEntity(
                    id = message.data["pushID"]?.toInt() ?: notificationId,
                    type = type,
                    body = Gson().toJson(dto),
                    time = time,
                    date = currentDate,
                    viewed = false,
                    download = null
                )
            )
        }

        "TextLink" -> {
            // Values are passed through unchanged, so absent keys stay null. Gson by default
            // leaves null fields out of the JSON, so code that reads this body must cope with
            // missing fields.
            val dto = TextLinkNotificationDto(
                action = message.data["action"],
                title = message.data["title"],
                pushID = message.data["pushID"],
                text = message.data["Message"],
                linkText = message.data["linkText"],
                link = message.data["link"],
            )
            val json = Gson().toJson(dto)
            localDataSource.insertNotificationToBase(
                NotificationEntity(
                    id = message.data["pushID"]?.toInt() ?: notificationId,
                    type = type,
                    body = json,
                    time = time,
                    date = currentDate,
                    download = false,
                    viewed = false
                )
            )
        }

        "videoArchive" -> {

            // srv falls back to L3 only when the key is absent. Every other missing key becomes an
            // empty string.
            val dto = VideoArchiveNotificationDto(
                action = message.data["action"] ?: "",
                title = message.data["title"] ?: "",
                key = message.data["key"] ?: "",
                nameFile = message.data["nameFile"] ?: "",
                sizeFile = message.data["sizeFile"] ?: "",
                dateStart = message.data["dateStart"] ?: "",
                days = message.data["days"] ?: "",
                duration = message.data["duration"] ?: "",
                pushID = message.data["pushID"] ?: "",
                idRows = message.data["idRows"] ?: "",
                srv = message.data.getOrElse("srv") { "L3" }
            )
            localDataSource.insertNotificationToBase(
                NotificationEntity(
                    id = message.data["pushID"]?.toInt() ?: notificationId,
                    type = type,
                    body = Gson().toJson(dto),
                    time = time,
                    date = currentDate,
                    viewed = false,
                    download = false
                )
            )

        }

        "photoCall" -> {

            // The stored time comes from the payload's dateTime, not the device clock. When
            // dateTime is absent, a fixed placeholder string is passed to getFormattedDateTime
            // instead.
            val dateInMilMain = getFormattedDateTime("time", message.data["dateTime"] ?: "00-00-000 00:00:00")
            // dateTime and datetime both receive the same raw dateTime value, so the JSON carries
            // it under both names.
            val dto = PhotoCallNotificationDto(
                action = message.data["action"] ?: "",
                codeMp = message.data["codeMP"] ?: "",
                pushID = message.data["pushID"] ?: "",
                days = message.data["days"] ?: "",
                title = message.data["title"] ?: "",
                sizeFile = message.data["sizeFile"] ?: "",
                dateTime = message.data["dateTime"] ?: "",
                datetime = message.data["dateTime"] ?: "",
                callId = message.data["callId"] ?: ""

            )
            localDataSource.insertNotificationToBase(
                NotificationEntity(
                    id = message.data["pushID"]?.toInt() ?: notificationId,
                    type = type,
                    body = Gson().toJson(dto),
                    time = dateInMilMain,
                    date = currentDate,
                    viewed = false,
                    download = null
                )
            )
        }

        "pdf" -> {
            // The time is derived the same way as for photoCall: from the payload's dateTime, or
            // from the placeholder when that key is missing.
            val dateInMilMain = getFormattedDateTime("time", message.data["dateTime"] ?: "00-00-000 00:00:00")
            val dto = PdfNotificationDto(
                action = message.data["action"] ?: "",
                title = message.data["title"] ?: "",
                message = message.data["message"] ?: "",
                sizeFile = message.data["sizeFile"] ?: "",
                dateTime = message.data["dateTime"] ?: "",
                path = message.data["path"] ?: "",
                hash = message.data["hash"] ?: "",
                pushID = message.data["pushID"] ?: "",
                duration = message.data["duration"] ?: ""
            )
            localDataSource.insertNotificationToBase(
                NotificationEntity(
                    id = message.data["pushID"]?.toInt() ?: notificationId,
                    type = type,
                    body = Gson().toJson(dto),
                    time = dateInMilMain,
                    date = currentDate,
                    viewed = false,
                    download = null
                )
            )
        }

        "AWACall" -> {
            // As with TextLink, nullable values go in as they are, and the text field reads the
            // capitalised Message key.
            val dto = AWACallNotificationDto(
                action = message.data["action"],
                title = message.data["title"],
                pushID = message.data["pushID"],
                text = message.data["Message"],
                uid = message.data["uid"]
            )
            localDataSource.insertNotificationToBase(
                NotificationEntity(
                    id = message.data["pushID"]?.toInt() ?: notificationId,
                    type = type,
                    body = Gson().toJson(dto),
                    time = time,
                    date = currentDate,
                    viewed = false,
                    download = false
                )
            )
        }

        else -> {
            // Unknown types are stored with the raw push payload
            localDataSource.insertNotificationToBase(
                NotificationEntity(
                    id = message.data["pushID"]?.toInt() ?: notificationId,
                    type = type,
                    body = message.data.toString(),
                    time = time,
                    date = currentDate,
                    viewed = false,
                    download = false
                )
            )
        }
    }
}
