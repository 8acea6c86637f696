package com.prinonex.core.data.remote.response.lServersResponse

import com.google.gson.annotations.SerializedName

/**
 * Only the envelope is read: the error flag and the server message.
 */
data class OpenDoorResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?
)
