/*
 * An option entry with text and two image strings: "img" fills availableImage and "img_gray" fills
 * unavailableImage.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class MqttOptionDto(
    @SerializedName("text") val text: String?,
    @SerializedName("img") val availableImage: String?,
    @SerializedName("img_gray") val unavailableImage: String?
)
