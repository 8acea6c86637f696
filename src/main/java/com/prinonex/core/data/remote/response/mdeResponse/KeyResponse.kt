package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.KeyDto

/**
 * Unlike ListKeyResponse, "DATA" holds a single key rather than an array.
 */
data class KeyResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("DATA")
    val keys: KeyDto
)
