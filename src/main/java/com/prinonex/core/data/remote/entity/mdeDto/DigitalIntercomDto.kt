/*
 * Gson fills these nullable fields from JSON, mapping img to availableImage and img_gray to
 * unavailableImage.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class DigitalIntercomDto(
    @SerializedName("text")
    val text: String?,
    @SerializedName("img")
    val availableImage: String?,
    @SerializedName("img_gray")
    val unavailableImage: String?
)
