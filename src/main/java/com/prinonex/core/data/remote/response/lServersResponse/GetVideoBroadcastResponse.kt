package com.prinonex.core.data.remote.response.lServersResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.lServersDto.LinkDataDto

/**
 * "DATA" holds the stream link and is null when that key is absent.
 */
data class GetVideoBroadcastResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("DATA")
    val data: LinkDataDto?
)
