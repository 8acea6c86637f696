/*
 * Extension and helper functions that format dates, times, colors, byte sizes and hashes for
 * display. Most wrap the parse or format in try/catch and return a fixed placeholder, the input
 * itself, or a fallback value instead of throwing. Date handling mixes SimpleDateFormat, java.time
 * and kotlinx.datetime, and currentDate supplies today in the system zone to daysToUpload.
 */
package com.prinonex.key.util.extensions

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.graphics.Color
import com.google.common.hash.Hashing
import com.prinonex.key.R
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.plus
import kotlinx.datetime.toKotlinLocalDate
import kotlinx.datetime.toLocalDate
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.toLocalTime
import timber.log.Timber

fun String.convertToNormalDate(locale: Locale): String {
    return try {
        // Date(String) parses the legacy java.util.Date string form, and any input it rejects ends
        // in the zero placeholder below.
        SimpleDateFormat("yyyy-MM-dd HH:mm", locale).format(Date(this))
    } catch (e: Exception) {
        "0000-00-00 00:00"
    }
}

/**
 * The receiver is treated as epoch milliseconds, since SimpleDateFormat.format accepts any Number.
 */
fun Long.convertToDate(locale: Locale): String {
    return try {
        SimpleDateFormat("yyyy-MM-dd", locale).format(this)
    } catch (e: Exception) {
        "0000-00-00"
    }
}

fun String.convertToNormalDateWithSeconds(): String {
    return try {
        // Unlike convertToNormalDate, this takes no locale and always formats with the device
        // default.
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(this))
    } catch (e: Exception) {
        "0000-00-00 00:00"
    }
}

/**
 * Channels are written in ARGB order, so opaque red gives #ffff0000. toInt truncates, so an alpha
 * of 0.5 becomes 7f.
 */
fun Color.toHexString(): String {
    return String.format(
        "#%02x%02x%02x%02x",
        (this.alpha * 255).toInt(),
        (this.red * 255).toInt(),
        (this.green * 255).toInt(),
        (this.blue * 255).toInt()
    )
}

fun String.toColor(): Color {
    return try {
        Color(android.graphics.Color.parseColor(this))
    } catch (e: Exception) {
        // Any string parseColor rejects, including an empty one, falls back to this fixed opaque
        // color.
        Color(android.graphics.Color.parseColor("#FFE91E63"))
    }
}

fun String.toSha256(): String = hashString(this)

/**
 * Thresholds are powers of 1024: 1536 gives "1.5 KB" and 5242880 gives "5.0 MB". Anything below
 * 1024, including zero and negatives, gives an empty string. The decimal separator follows the
 * default locale.
 */
fun Long.toMegabytes(): String {
    val bytes = this.toDouble()
    return when {
        bytes >= (1024.0 * 1024.0 * 1024.0) -> String.format("%.1f GB", bytes / (1024.0 * 1024.0 * 1024.0))
        bytes >= (1024.0 * 1024.0) -> String.format("%.1f MB", bytes / (1024.0 * 1024.0))
        bytes >= 1024.0 -> String.format("%.1f KB", bytes / 1024.0)
        else -> ""
    }
}

/**
 * Each byte becomes two uppercase hex digits, so byte -1 becomes "FF".
 */
fun ByteArray.toHexString() = joinToString("") { "%02X".format(it) }

/**
 * Получение текущей даты
 */
val LocalDate.Companion.currentDate: LocalDate
    get() = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date

/**
 * Получение текущего времени
 */
val LocalTime.Companion.currentTime: LocalTime
    get() = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time

/**
 * Переворачивает дату 2023-12-31 на 31-12-2023
 */
fun String.reverseDate(): String {
    // Splits on every hyphen and reverses all segments, with no check that the input is a date.
    return this.split("-").reversed().joinToString("-")
}

/**
 * Adds maxDays to a dd.MM.yyyy start date and counts days from today to that end date. For
 * example, start 01.01.2024 with "30" ends on 31.01.2024. A bad date or non-numeric maxDays
 * returns 0.
 */
fun String.daysToUpload(maxDays: String, locale: Locale): Int {
    return try {
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val endDate: java.time.LocalDate = java.time.LocalDate.parse(this, formatter).plusDays(maxDays.toLong())
        val result = LocalDate.currentDate.daysUntil(endDate.toKotlinLocalDate())
        // A deadline already passed reports 0 rather than a negative count.
        if (result >= 0) result else 0
    } catch (e: Exception) {
        0
    }
}

/**
 * Both branches return ISO yyyy-MM-dd text. If the dd.MM.yyyy parse fails, the input is retried as
 * an ISO date, and exceptions from that retry reach the caller.
 */
fun String.dateToUpload(maxDays: String, locale: Locale): String {
    return try {
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        java.time.LocalDate.parse(
            this, formatter
        ).plusDays(
            maxDays.toLong()
        ).toString()
    } catch (e: Exception) {
        this.toLocalDate().plus(
            maxDays.toInt(),
            DateTimeUnit.DAY
        ).toString()
    }
}

// Triple SHA-256: string bytes, then hash of hash, then hex of the final hash
private fun hashString(input: String): String {
    val firstHash = Hashing.sha256().hashString(input, Charsets.UTF_8).asBytes()
    val secondHash = Hashing.sha256().hashBytes(firstHash).asBytes()
    // Guava's HashCode.toString yields lowercase hex, unlike the uppercase ByteArray.toHexString
    // above.
    return Hashing.sha256().hashBytes(secondHash).toString()
}

fun getLocaleStringResource(requestedLocale: Locale, resourceId: Int, context: Context): String {
    // Works on a copy so the context's own configuration stays unchanged. The string is read from
    // a separate context built for requestedLocale.
    val config = Configuration(context.resources.configuration)
    config.setLocale(requestedLocale)
    return context.createConfigurationContext(config).getString(resourceId)
}

/**
 * Parses dd-MM-yyyy and re-formats in the default locale's medium date style. Input that does not
 * match throws ParseException to the caller.
 */
fun convertToLocaleDate(date: String, locale: Locale): String =
    SimpleDateFormat.getDateInstance().format(SimpleDateFormat("dd-MM-yyyy", locale).parse(date)!!)

fun convertToLocaleDateWithTime(date: String, pattern: String, locale: Locale): String {
    // Both parses here sit outside the try, so a bad date string throws instead of falling back to
    // returning date.
    val localeDate = SimpleDateFormat.getDateInstance().format(SimpleDateFormat(pattern, locale).parse(date)!!)
    val parsedTime = SimpleDateFormat(pattern, locale).parse(date)!!
    return try {
        "$localeDate ${SimpleDateFormat("HH:mm:ss", Locale.US).format(parsedTime).toLocalTime()}"
    } catch (e: Exception) {
        date
    }
}

fun convertToLocaleTime(time: String, locale: Locale): String =
    try {
        // Normalizes the time through a US HH:mm:ss string and a kotlinx LocalTime, then prints
        // the hour unpadded and the minute padded, so "09:05:00" becomes "9:05". Any failure
        // returns the input unchanged.
        SimpleDateFormat("HH:mm:ss", Locale.US).format(SimpleDateFormat("HH:mm:ss", locale).parse(time)!!)
            .toLocalTime()
            .run { "$hour:${if (minute < 10) "0$minute" else minute}" }
    } catch (e: Exception) {
        time
    }

/**
 * There is no fallback: a string not matching dateFormat throws DateTimeParseException.
 */
fun String.toLocaleDateTime(dateFormat: String = "yyyy-MM-dd HH:mm:ss"): LocalDateTime =
    LocalDateTime.parse(this, DateTimeFormatter.ofPattern(dateFormat))

fun getExpirationDate(expirationDate: String, context: Context, locale: Locale): String {

    // The all-zero timestamp marks a key with no expiry and maps to its own resource string.
    if (expirationDate == "0000-00-00 00:00:00") {
        return context.getString(R.string.indefinedKey)
    }

    return try {

        // The input is parsed in the default locale, while the output date and time use the given
        // locale. For example, "2024-03-05 14:07:00" gives the until text followed by "05.03.2024
        // 14:07".
        val sdfx = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()
        )

        val sdfxDate = SimpleDateFormat(
            "dd.MM.yyyy",
            locale
        )
        val month = sdfxDate.format(sdfx.parse(expirationDate))

        val sdfxTime = SimpleDateFormat(
            "HH:mm",
            locale
        )
        val time = sdfxTime.format(sdfx.parse(expirationDate))

        "${context.getString(R.string.until)} $month $time"

    } catch (e: Exception) {
        // A parse failure is logged at debug level and shown to the user as the unknown string.
        Timber.d("mDate $e")

        context.getString(R.string.unknown)
    }

}
