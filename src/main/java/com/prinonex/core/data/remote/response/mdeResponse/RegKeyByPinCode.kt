/*
 * Gson envelope with an error flag, optional message and warning, a critical string, and a
 * nullable RegKeyByPinCodeDto result read from the "DATA" key.
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.RegKeyByPinCodeDto

data class RegKeyByPinCode(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("DATA")
    val result: RegKeyByPinCodeDto?
)
