/*
 * Builds a SHA-256 hash from a "dd-MM-yyyy HH:mm:ss" timestamp and a file size, then asks
 * NotificationCenterViewModel for the matching photo. execute parses the timestamp and splits it
 * into date and time parts. The date text goes through reverseDate before kotlinx toLocalDate
 * parses it. Each part is zero-padded, and the parts are joined in a fixed, non-chronological
 * order with the size in the middle.
 */
package com.prinonex.key.ui.notifications.viewmodel

import android.content.Context
import com.prinonex.key.util.extensions.reverseDate
import com.prinonex.key.util.extensions.toSha256
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.datetime.toLocalDate
import kotlinx.datetime.toLocalTime
import timber.log.Timber

internal class StartDownloadPhotoWork(
    private val dateTime: String,
    private val sizeFile: String,
    private val model: NotificationCenterViewModel,
    private val context: Context,
    private val id: Int
) {
    /**
     * Needs a coroutine because sendHashAndGetPhoto is a suspend call; it gets the hash and the
     * original dateTime and sizeFile.
     */
    suspend fun execute() {
        val DateTime =
            SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).parse(dateTime)
        val date = SimpleDateFormat("dd-MM-yyyy", Locale.US)
            .format(DateTime ?: "12-12-2012 00:00:00").reverseDate().toLocalDate()
        val time = SimpleDateFormat("HH:mm:ss", Locale.US)
            .format(DateTime ?: "12-12-2012 00:00:00").toLocalTime()
        var day = date.dayOfMonth.toString()
        var month = date.monthNumber.toString()
        val year = date.year
        var hour = time.hour.toString()
        var minute = time.minute.toString()
        var second = time.second.toString()
        // Pads single digits to two characters, so month 3 becomes "03"; the year is left as it
        // is.
        if (month.toInt() < 10) {
            month = "0$month"
        }
        if (hour.toInt() < 10) {
            hour = "0$hour"
        }
        if (minute.toInt() < 10) {
            minute = "0$minute"
        }
        if (second.toInt() < 10) {
            second = "0$second"
        }
        if (day.toInt() < 10) {
            day = "0$day"
        }
        // Month 3, minute 7, second 2, size "1234", day 5, hour 9 give "03070212340509" followed
        // by the year.
        Timber.e("$month$minute$second$sizeFile$day$hour$year")
        // The photo is requested with a hash of the zero-padded date/time parts mixed with the file size
        val hash = "$month$minute$second$sizeFile$day$hour$year".toSha256()
        model.sendHashAndGetPhoto(hash, context, dateTime, sizeFile, id)
        Timber.e(hash.toSha256())
    }
}
