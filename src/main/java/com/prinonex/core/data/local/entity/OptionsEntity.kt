/*
 * Maps one option to a row of a Room table whose column names come from the companion constants;
 * type must always be given, while text and both image fields may be null.
 */
package com.prinonex.core.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(OptionsEntity.TABLE_NAME)
data class OptionsEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = ID) val id: Int = 0,
    @ColumnInfo(name = TYPE) val type: String,
    @ColumnInfo(name = TEXT) val text: String?,
    @ColumnInfo(name = IMAGE_AVAILABLE) val availableImage: String?,
    @ColumnInfo(name = IMAGE_UNAVAILABLE) val unavailableImage: String?
) {
    companion object {
        const val TABLE_NAME = "options_entity"

        const val ID = "id"
        const val TYPE = "type"
        const val TEXT = "text"
        const val IMAGE_AVAILABLE = "image_avalable"
        const val IMAGE_UNAVAILABLE = "image_unavailable"

        var nextId = 1
    }
}
