package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.AddOpenCallDto

/**
 * The sluice number sits under "DATA"; result is null when that key is absent.
 */
data class AddOpenCallResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("DATA")
    val result: AddOpenCallDto?
)
