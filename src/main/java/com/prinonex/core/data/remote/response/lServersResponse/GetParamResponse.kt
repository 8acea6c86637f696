package com.prinonex.core.data.remote.response.lServersResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.lServersDto.GetParamDto

/**
 * Gson does not enforce the non-null type, so an absent "DATA" key still leaves null here.
 */
data class GetParamResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("DATA")
    val data: GetParamDto
)
