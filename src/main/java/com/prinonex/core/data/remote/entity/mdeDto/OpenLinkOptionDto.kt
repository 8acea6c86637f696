/*
 * Gson maps the JSON keys text, img and img_gray onto three nullable string fields.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class OpenLinkOptionDto(
    @SerializedName("text")
    val text: String?,
    @SerializedName("img")
    val availableImage: String?,
    @SerializedName("img_gray")
    val unavailableImage: String?,
)
