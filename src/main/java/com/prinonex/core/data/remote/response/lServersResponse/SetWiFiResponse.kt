package com.prinonex.core.data.remote.response.lServersResponse

import com.google.gson.annotations.SerializedName

/**
 * Also used for the autoOpenAdd reply. A non-empty warning is shown to the user.
 */
data class SetWiFiResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("warning")
    val warning: String?
)
