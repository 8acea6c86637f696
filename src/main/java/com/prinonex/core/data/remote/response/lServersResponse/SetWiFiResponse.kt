package com.prinonex.core.data.remote.response.lServersResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.lServersDto.AutoOpenAddDto

/**
 * Also used for the autoOpenAdd reply, whose DATA (outcome and open count) the key list reads. A
 * non-empty warning is shown to the user.
 */
data class SetWiFiResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("DATA")
    val data: AutoOpenAddDto
)
