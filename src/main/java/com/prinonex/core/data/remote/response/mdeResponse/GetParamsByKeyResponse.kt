/*
 * Holds a key-based parameter lookup reply; Gson matches fields by key name, so the declaration
 * order here need not follow the JSON.
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.GetParamsByKeyDto

data class GetParamsByKeyResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("DATA")
    val getParamsByKeyDto: GetParamsByKeyDto,
)
