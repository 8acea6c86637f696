/*
 * Holds one broadcast record as an immutable value, with its companion constants naming the table
 * and the column for each property, so the same strings can be reused wherever a row is read or
 * written; uid, srv, protocol and both date-like fields are nullable, the rest are required.
 */
package com.prinonex.core.data.local.entity

data class BroadcastEntity(
    val code: String,
    val address: String,
    val color: String,
    val icon: String,
    val nickname: String,
    val uid: String?,
    val indexNumber: Int,
    val codeMp: Int,
    val online: Int,
    val record: Int,
    val srv: String?,
    val protocol: String?,
    val expirationDate: String?,
    val recordStoragePeriod: String?
) {
    /**
     * Column names do not always match property names: indexNumber maps to "index_number", codeMp
     * to "code_Mp", and srv is exposed as COLUMN_SERVER.
     */
    companion object {
        const val TABLE_NAME = "broadcast_table"
        const val COLUMN_CODE = "code"
        const val COLUMN_ADDRESS = "address"
        const val COLUMN_COLOR = "color"
        const val COLUMN_ICON = "icon"
        const val COLUMN_NICKNAME = "nickname"
        const val COLUMN_UID = "uid"
        const val COLUMN_INDEX_NUMBER = "index_number"
        const val COLUMN_CODE_MP = "code_Mp"
        const val COLUMN_ONLINE = "online"
        const val COLUMN_RECORD = "record"
        const val COLUMN_SERVER = "srv"
        const val COLUMN_PROTOCOL = "protocol"
        const val COLUMN_EXPIRATION_DATE = "expiration_date"
        const val COLUMN_RECORD_STORAGE_PERIOD = "record_storage_period"
    }
}
