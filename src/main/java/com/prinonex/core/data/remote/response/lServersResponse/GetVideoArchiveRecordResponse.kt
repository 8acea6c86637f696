package com.prinonex.core.data.remote.response.lServersResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.lServersDto.GetVideoArchiveRecordDto

/**
 * "DATA" holds the request result and is null when that key is absent.
 */
data class GetVideoArchiveRecordResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("DATA")
    val data: GetVideoArchiveRecordDto?
)
