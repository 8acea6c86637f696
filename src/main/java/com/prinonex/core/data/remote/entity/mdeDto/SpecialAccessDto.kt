/*
 * Gson fills three nullable strings, mapping "text" directly, "img" to availableImage and
 * "img_gray" to unavailableImage.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class SpecialAccessDto(
    @SerializedName("text") val text: String?,
    @SerializedName("img") val availableImage: String?,
    @SerializedName("img_gray") val unavailableImage: String?
)
