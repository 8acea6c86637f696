/*
 * Defines one row of log_table. Each row is keyed by its creation time in milliseconds and holds
 * an event text with an optional answer, a topic and a start-time string. Two getters render the
 * key as a date and as a time of day.
 */
package com.prinonex.core.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Because date defaults to the current time and is also the primary key, two entries built in the
 * same millisecond get the same key.
 */
@Entity(tableName = LogEntity.TABLE_NAME)
data class LogEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_DATE)
    val date: Long = System.currentTimeMillis(),
    @ColumnInfo(name = COLUMN_EVENT)
    val event: String,
    @ColumnInfo(name = COLUMN_ANSWER)
    val answer: String? = null,
    @ColumnInfo(name = COLUMN_TOPIC)
    val topic: String = "",
    @ColumnInfo(name = COLUMN_DATE_START)
    val dateStart: String?,
) {
    companion object {
        const val TABLE_NAME = "log_table"
        const val COLUMN_DATE = "date"
        const val COLUMN_EVENT = "event"
        const val COLUMN_ANSWER = "answer"
        const val COLUMN_TOPIC = "topic"
        /**
         * The dateStart field is stored under the column name timeSendReq.
         */
        const val COLUMN_DATE_START = "timeSendReq"
    }

    /**
     * Each read creates a new formatter that uses the device's default time zone. For example, a
     * date of 0 gives 1970-01-01 in UTC but 1969-12-31 in zones behind UTC.
     */
    val dateFormatted: String
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(Date(date))

    val dateFormattedAsTime: String
        get() = SimpleDateFormat("HH:mm:ss", Locale.UK).format(Date(date))
}
