package com.prinonex.core.data.remote.response.lServersResponse

import com.google.gson.annotations.SerializedName

/**
 * The device's own reply, not the server envelope: only "status" is read, as text.
 */
data class SendWiFiResponse(
    @SerializedName("status")
    val status: String
)
