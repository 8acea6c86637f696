/*
 * Gson model of a text plus two image values, read from the JSON keys "img" and "img_gray".
 */
package com.prinonex.core.data.remote.entity

import com.google.gson.annotations.SerializedName

data class NoInstallDto(
    @SerializedName("text") val text: String?,
    @SerializedName("img") val availableImage: String?,
    @SerializedName("img_gray") val unavailableImage: String?
)
