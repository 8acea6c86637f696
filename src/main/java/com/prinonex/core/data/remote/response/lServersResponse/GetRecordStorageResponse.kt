package com.prinonex.core.data.remote.response.lServersResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.lServersDto.GetRecordStorageDto

/**
 * "DATA" holds the storage period and is null when that key is absent.
 */
data class GetRecordStorageResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("DATA")
    val getRecordStorageDto: GetRecordStorageDto?
)
