/*
 * A Gson-parsed entry with optional text and two optional images, read from the JSON keys img and
 * img_gray.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class ParentalControlAWADto(
    @SerializedName("text")
    val text: String?,
    @SerializedName("img")
    val availableImage: String?,
    @SerializedName("img_gray")
    val unavailableImage: String?
)
