package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.ServersDto

/**
 * The server list sits under "DATA" and is null when that key is absent.
 */
data class GetServerResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("DATA")
    val servers: List<ServersDto>?
)
