/*
 * Gson maps an option's text and its two images, "img" when available and "img_gray" when not.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class KeyOptionDto(
    @SerializedName("text") val text: String?,
    @SerializedName("img") val availableImage: String?,
    @SerializedName("img_gray") val unavailableImage: String?
)
