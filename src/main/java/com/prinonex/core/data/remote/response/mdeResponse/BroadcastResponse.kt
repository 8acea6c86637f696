package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.BroadcastDto

/**
 * Unlike ListBroadcastResponse, "DATA" holds a single broadcast rather than an array.
 */
data class BroadcastResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("message")
    val message: String?,
    @SerializedName("DATA")
    val broadcasts: BroadcastDto
)
