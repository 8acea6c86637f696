package com.prinonex.core.data.remote.response.lServersResponse

import com.google.gson.annotations.SerializedName

/**
 * A non-empty warning is shown to the user.
 */
data class SetParamResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("warning")
    val warning: String?
)
