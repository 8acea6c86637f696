/*
 * Gson fills these three fields from the JSON keys text, img and img_gray.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class NotifyCallDto(
    @SerializedName("text")
    val text: String?,
    @SerializedName("img")
    val availableImage: String?,
    @SerializedName("img_gray")
    val unavailableImage: String,
)
