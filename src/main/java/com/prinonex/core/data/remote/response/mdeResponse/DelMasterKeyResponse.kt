package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName

/**
 * Only the envelope is read; the "DATA" payload is not.
 */
data class DelMasterKeyResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("critical")
    val critical: String
)
