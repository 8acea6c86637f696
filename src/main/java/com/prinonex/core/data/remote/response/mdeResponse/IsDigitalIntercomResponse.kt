package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.IsDigitalIntercomDto

/**
 * The "DATA" object carries the isDI flag.
 */
data class IsDigitalIntercomResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("DATA")
    val data: IsDigitalIntercomDto
)
