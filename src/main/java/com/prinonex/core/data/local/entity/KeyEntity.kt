/*
 * Defines the Room row for one stored key in key_table. Each constructor parameter becomes a
 * column whose name comes from a constant in the companion object, so the annotations and any
 * query text can use the same spelling. The string code is the primary key, so two keys with the
 * same code cannot exist as separate rows. Flags are stored inconsistently: isMasterKey is a
 * String, while isAwaKey is a Boolean.
 */
package com.prinonex.core.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room builds the table schema from this constructor, so changing a parameter's type, its
 * nullability or its column constant changes the schema that Room expects. The default of 0 on the
 * nullable Int columns applies only when the argument is left out. Passing null still stores NULL,
 * so readers must handle both 0 and null. adIterator and the non-null strings have no default and
 * must always be supplied.
 */
@Entity(tableName = KeyEntity.TABLE_NAME)
data class KeyEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_CODE)
    val code: String,
    @ColumnInfo(name = COLUMN_TITLE)
    val title: String,
    @ColumnInfo(name = COLUMN_ICON)
    val icon: String,
    @ColumnInfo(name = COLUMN_COLOR)
    val color: String,
    @ColumnInfo(name = COLUMN_MQTT)
    val mqtt: String,
    @ColumnInfo(name = COLUMN_ADDRESS)
    val address: String,
    @ColumnInfo(name = COLUMN_INFO)
    val info: String,
    @ColumnInfo(name = COLUMN_QR_CODE)
    val qrCodeNumber: String,
    @ColumnInfo(name = DEALER_ID)
    val dealerId: Int? = 0,
    @ColumnInfo(name = PROVIDER_ID)
    val providerId: Int? = 0,
    @ColumnInfo(name = D_KEY_ID)
    val dKeyId: Int? = 0,
    @ColumnInfo(name = BLUETOOTH_ID)
    val bluetoothId: Int? = 0,
    @ColumnInfo(name = AD_ITERATOR_ID)
    val adIterator: Int,
    @ColumnInfo(name = ACCESS)
    val accessId: Int? = 0,
    @ColumnInfo(name = COLUMN_EXPIRATION_DATE)
    val expirationDate: String,
    @ColumnInfo(name = COLUMN_INDEX_NUMBER)
    val indexNumber: Int = 0,
    @ColumnInfo(name = TYPE_KEY)
    val typeKey: String,
    @ColumnInfo(name = IS_MASTER_KEY)
    val isMasterKey: String,
    @ColumnInfo(name = CODE_MP)
    val codeMp: String?,
    @ColumnInfo(name = OPTIONS)
    val options: String?,
    @ColumnInfo(name = PROMO)
    val promo: String?,
    @ColumnInfo(name = OPTIONS_EXISTS)
    val optionsAvailable: String?,
    @ColumnInfo(name = CRC)
    val crc: String?,
    @ColumnInfo(name = MAX_COUNT_FORWARDS)
    val maxCountForwards: String?,
    @ColumnInfo(name = SPECIAL_ACCESS)
    val specialAccess: String?,
    @ColumnInfo(name = ROOM_NUMBER)
    val roomNumber: String?,
    @ColumnInfo(name = LINK)
    val link: String?,
    @ColumnInfo(name = IS_AWA_KEY)
    val isAwaKey: Boolean = false,
    @ColumnInfo(name = UID)
    val uid: String?
) {
    // These constants are the stored column names. Renaming one renames the column in the database
    // rather than just the Kotlin field.
    companion object {
        const val TABLE_NAME = "key_table"
        const val COLUMN_CODE = "code"
        const val COLUMN_ICON = "icon"
        const val COLUMN_COLOR = "color"
        const val COLUMN_MQTT = "mqtt"
        const val COLUMN_ADDRESS = "address"
        const val COLUMN_INFO = "info"
        const val COLUMN_QR_CODE = "qr_code"
        const val DEALER_ID = "dealer_id"
        const val PROVIDER_ID = "provider_id"
        const val D_KEY_ID = "d_key_id"
        const val BLUETOOTH_ID = "bluetooth_id"
        /**
         * The adIterator field is stored under this column.
         */
        const val AD_ITERATOR_ID = "ad_iterator"
        /**
         * The accessId field is stored under this column.
         */
        const val ACCESS = "access"
        const val COLUMN_EXPIRATION_DATE = "expiration_date"
        const val COLUMN_INDEX_NUMBER = "index_number"
        const val COLUMN_TITLE = "title"
        const val IS_MASTER_KEY = "is_master_key"
        const val TYPE_KEY = "type_key"
        const val CODE_MP = "code_mp"
        const val PROMO = "promo"
        const val CRC = "crc"
        const val OPTIONS = "options"
        /**
         * The optionsAvailable field is stored under this column.
         */
        const val OPTIONS_EXISTS = "options_available"
        const val MAX_COUNT_FORWARDS = "max_count_forwards"
        const val SPECIAL_ACCESS = "special_access"
        const val ROOM_NUMBER = "room_number"
        const val LINK = "link"
        /**
         * Room stores this Boolean as an integer column, with 1 for true and 0 for false.
         */
        const val IS_AWA_KEY = "is_awa_key"
        const val UID = "uid"
    }
}
