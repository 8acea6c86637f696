/*
 * Holds a pin-code lookup reply as Gson reads it, with status fields (error, critical, message,
 * warning) beside the payload.
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.InfoByPinCodeDto

data class GetInfoByPinCodeResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("message")
    val message: String?,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("DATA")
    val info: InfoByPinCodeDto
)
