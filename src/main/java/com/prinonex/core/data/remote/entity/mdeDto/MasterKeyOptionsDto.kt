/*
 * Same JSON shape as KeyOptionDto: text, with "img" bound to availableImage and "img_gray" to
 * unavailableImage, all nullable.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class MasterKeyOptionsDto(
    @SerializedName("text") val text: String?,
    @SerializedName("img") val availableImage: String?,
    @SerializedName("img_gray") val unavailableImage: String?
)
