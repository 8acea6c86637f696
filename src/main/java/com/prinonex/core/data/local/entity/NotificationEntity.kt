/*
 * Maps one notification to a row of the Room table named by TABLE_NAME, taking every column name
 * from the companion constants so annotations and queries share the same strings. Time and date
 * are stored as plain strings with no conversion.
 */
package com.prinonex.core.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = NotificationEntity.TABLE_NAME )
data class NotificationEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = ID) val id: Int,
    @ColumnInfo(name = NOTIFICATION_TYPE) val type: String,
    @ColumnInfo(name = BODY) val body: String,
    @ColumnInfo(name = TIME_NOTIFICATION) val time: String,
    @ColumnInfo(name = DATE_NOTIFICATION) val date: String,
    @ColumnInfo(name = VIEWED) val viewed:Boolean,
    @ColumnInfo(name = DOWNLOADED) val download: Boolean?
) {

    /**
     * Renaming any of these strings changes the stored schema, which Room accepts only with a
     * database version change and a migration.
     */
    companion object {
        const val TABLE_NAME = "notification_table"

        const val ID = "id"
        const val NOTIFICATION_TYPE = "notification_type"
        const val BODY = "body"
        const val TIME_NOTIFICATION = "time_notification"
        const val DATE_NOTIFICATION = "date_notification"
        const val VIEWED = "viewed"
        const val DOWNLOADED = "downloaded"
        var nextId = 1
    }
}
