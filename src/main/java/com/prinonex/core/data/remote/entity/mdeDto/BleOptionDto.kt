/*
 * Gson reads text, img and img_gray into nullable fields, with img as the available image and
 * img_gray as the unavailable one.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class BleOptionDto(
    @SerializedName("text") val text: String?,
    @SerializedName("img") val availableImage: String?,
    @SerializedName("img_gray") val unavailableImage: String?,
)
