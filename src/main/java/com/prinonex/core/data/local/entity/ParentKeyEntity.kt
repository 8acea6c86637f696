/*
 * Maps one stored parent key to a Room row, with column names taken from the companion constants.
 * Only phoneNumber and isAwaKey are non-null, so a row can be saved with just those two;
 * expirationDate is kept as a plain string.
 */
package com.prinonex.core.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(ParentKeyEntity.TABLE_NAME)
data class ParentKeyEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = ID) val id: Int = 0,
    @ColumnInfo(name = KEY_CODE) val keyCode: String?,
    @ColumnInfo(name = EXPIRATION_DATE) val expirationDate: String?,
    @ColumnInfo(name = NAME) val name: String?,
    @ColumnInfo(name = ID_CONTACT) val idContact: String?,
    @ColumnInfo(name = NUMBER_PHONE) val phoneNumber: String,
    @ColumnInfo(name = OPTIONS) val options: String?,
    @ColumnInfo(name = IS_AWA_KEY) val isAwaKey: Boolean,
) {
    /**
     * Changing a constant below renames a column, which Room treats as a schema change needing a
     * migration.
     */
    companion object {
        const val TABLE_NAME = "parent_key"

        const val ID = "id"

        const val KEY_CODE = "key_code"
        const val EXPIRATION_DATE = "expiration_date"
        const val NAME = "name"
        const val ID_CONTACT = "id_contact"
        const val NUMBER_PHONE = "number_phone"
        const val OPTIONS = "options"
        const val IS_AWA_KEY = "is_awa_key"

        var nextId = 1
    }
}
