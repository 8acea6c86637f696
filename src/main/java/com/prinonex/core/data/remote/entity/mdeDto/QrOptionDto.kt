/*
 * Holds optional text plus availableImage from the key img and unavailableImage from img_gray, all
 * nullable and filled by Gson.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class QrOptionDto(
    @SerializedName("text")
    val text: String?,
    @SerializedName("img")
    val availableImage: String?,
    @SerializedName("img_gray")
    val unavailableImage: String?
)
