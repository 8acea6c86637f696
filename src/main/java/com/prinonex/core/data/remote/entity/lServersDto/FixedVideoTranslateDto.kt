/*
 * Gson model for a reply holding only a nullable result string.
 */
package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

data class FixedVideoTranslateDto(
    @SerializedName("result")
    val result: String?
)
