/*
 * Maps one partner entry to a Room row whose column names come from the companion constants. Every
 * field is non-null, so each insert must supply all five strings besides id.
 */
package com.prinonex.core.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(PartnerEntity.TABLE_NAME )
data class PartnerEntity(
    @PrimaryKey(autoGenerate = true)  @ColumnInfo(name = ID) val id: Int = 0,
    @ColumnInfo(name = PARTNER_TYPE) val partner: String,
    @ColumnInfo(name = TITLE) val title: String,
    @ColumnInfo(name = LINK_KEY) val linkKey: String,
    @ColumnInfo(name = LINK_IMAGE) val linkImage: String,
    @ColumnInfo(name = IMAGE_URL) val imageUrl: String,
) {
    companion object {
        const val TABLE_NAME = "partner_table"
        const val ID = "id"
        const val PARTNER_TYPE = "partner_type"
        const val TITLE = "title"
        const val LINK_KEY = "link_key"
        const val LINK_IMAGE = "link_image"
        const val IMAGE_URL = "image_url"

        var nextId = 1
    }
}
