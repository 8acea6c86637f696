/*
 * Gson maps the JSON keys Title, LinkKey, LinkImg and Image onto these properties, and only title
 * is nullable.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class DKeyDto(
    @SerializedName("Title") val title: String?,
    @SerializedName("LinkKey") val linkKey: String,
    @SerializedName("LinkImg") val linkImage: String,
    @SerializedName("Image") val imageUrl: String) {
}
