/*
 * Gson reads this reply into status fields plus a nullable list of ParentKeyDto taken from "DATA".
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.ParentKeyDto

/**
 * Callers must tell a null parentKey apart from an empty list, which an empty JSON array produces.
 */
data class GetChildKeysResponse(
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
