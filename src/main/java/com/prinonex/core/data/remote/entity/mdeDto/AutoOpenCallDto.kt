/*
 * Holds a text label and two image strings, img for the available state and img_gray for the
 * unavailable one.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

/**
 * All three fields are nullable, so absent keys are allowed.
 */
data class AutoOpenCallDto(
    @SerializedName("text") val text: String?,
    @SerializedName("img") val availableImage: String?,
    @SerializedName("img_gray") val unavailableImage: String?,
)
