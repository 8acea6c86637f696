package com.prinonex.core.data.remote.response.lServersResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.lServersDto.LetsCallDto

/**
 * "DATA" holds the SIP account for the call; Gson leaves it null when that key is absent.
 */
data class LetsCallResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("DATA")
    val letsCallDto: LetsCallDto
)
