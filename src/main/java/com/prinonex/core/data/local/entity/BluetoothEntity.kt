/*
 * Room entity for one Bluetooth setup row: seven text columns plus the id. The column names live
 * in companion constants that BluetoothDao reuses in its queries.
 */
package com.prinonex.core.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 makes Room assign the next free key on insert. Any other id is
 * stored as given and, through the REPLACE insert, overwrites the row that holds it.
 */
@Entity(tableName = BluetoothEntity.TABLE_NAME)
data class BluetoothEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = ID) val id: Int,
    @ColumnInfo(name = UUID_OPEN_KEY) val uuidOpenKey: String,
    @ColumnInfo(name = UUID_STATUS_INFO) val uuidStatusInfo: String,
    @ColumnInfo(name = COMMAND_CONNECTION_KEY) val commandConnectionKey: String,
    @ColumnInfo(name = COMMAND_OPEN_KEY) val commandOpenKey: String,
    @ColumnInfo(name = NAME_DEVICE) val nameDevice: String,
    @ColumnInfo(name = UUID_CONNECTION_KEY) val uuidConnectionKey: String,
    @ColumnInfo(name = UUID_SERVICE) val uuidService: String,
) {
    companion object {
        /**
         * Held only in memory and not stored as a column; it starts again at 1 in each new
         * process.
         */
        var nextId = 1 // Initialize the counter within a companion object
        const val TABLE_NAME = "bluetooth_table"
        const val ID = "id"
        const val UUID_OPEN_KEY = "uuid_open_key"
        const val UUID_STATUS_INFO = "uuid_status_info"
        const val UUID_CONNECTION_KEY = "uuid_connection_key"
        const val UUID_SERVICE = "uuid_service"
        const val COMMAND_OPEN_KEY = "command_open_key"
        const val COMMAND_CONNECTION_KEY = "command_connection_key"
        const val NAME_DEVICE = "name_device"
    }
}
