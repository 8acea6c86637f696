package com.prinonex.core.data.remote.response.lServersResponse

import com.google.gson.annotations.SerializedName

/**
 * Both fixedCall and fixedPhotoCall replies are read into this envelope.
 */
data class LogCallResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?
)
