/*
 * Holds a possibility query reply, read by Gson into status fields and an optional payload.
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.GetPossibilityByMpDto

data class GetPossibilityByMpResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("DATA")
    val getPossibilityByMpDto: GetPossibilityByMpDto?,
)
