/*
 * Room entity for the access table; its column names live in companion constants, so the
 * annotations and the AccessDao queries share one spelling.
 */
package com.prinonex.core.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = AccessEntity.TABLE_NAME)

data class AccessEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = ID) val id: Int,
    @ColumnInfo(name = TYPE) val type: String,
    @ColumnInfo(name = TIMER) val time: String,
    @ColumnInfo(name = MESSAGE) val message: String,

    ) {
    companion object {
        /**
         * Held only in memory and not stored as a column; it starts again at 1 in each new
         * process.
         */
        var nextId = 1 // Initialize the counter within a companion object
        const val TABLE_NAME = "access_table"
        const val ID = "id"
        const val TYPE = "type"
        const val TIMER = "time"
        const val MESSAGE = "message"
    }
}
