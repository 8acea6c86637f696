/*
 * Models a broadcast-list response as Gson-mapped status fields plus the broadcasts read from the
 * upper-case DATA key, which may be null.
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.BroadcastDto

data class ListBroadcastResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("message")
    val message: String?,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("DATA")
    val broadcasts: List<BroadcastDto>?
)
