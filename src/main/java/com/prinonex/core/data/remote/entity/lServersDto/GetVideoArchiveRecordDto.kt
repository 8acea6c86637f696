package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

/**
 * Only "result" is read; the archive request counts as accepted when it is "OK".
 */
data class GetVideoArchiveRecordDto(
    @SerializedName("result")
    val result: String?
)
