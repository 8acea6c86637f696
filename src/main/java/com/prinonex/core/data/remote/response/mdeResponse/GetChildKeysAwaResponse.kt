/*
 * Gson reads this reply into status fields plus an optional list of ParentKeyDto taken from
 * "DATA".
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.ParentKeyDto

/**
 * Its fields and types match GetChildKeysResponse, and parentKey is left null when DATA is missing
 * or null.
 */
data class GetChildKeysAwaResponse(
    @SerializedName("error")
    val error:Boolean,
    @SerializedName("critical")
    val critical:String,
    @SerializedName("message")
    val message:String?,
    @SerializedName("warning")
    val warning:String?,
    @SerializedName("DATA")
    val parentKey:List<ParentKeyDto>?
)
