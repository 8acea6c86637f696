/*
 * Gson fills availableImage from the JSON key img and unavailableImage from img_gray; all three
 * fields may be null.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class ParentalControlDto(
    @SerializedName("text")
    val text: String?,
    @SerializedName("img")
    val availableImage: String?,
    @SerializedName("img_gray")
    val unavailableImage: String?
)
