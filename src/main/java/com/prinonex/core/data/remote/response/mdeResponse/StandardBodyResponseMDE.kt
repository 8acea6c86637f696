/*
 * Gson envelope with an error flag, a critical string, optional message and warning, and a
 * nullable ResultResponseDto under "DATA"; Gson matches fields by key name, so their declaration
 * order does not matter.
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.ResultResponseDto

data class StandardBodyResponseMDE(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("message")
    val message: String?,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("DATA")
    val data: ResultResponseDto?
)
