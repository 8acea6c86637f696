package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.AddOpenLinkDto

/**
 * The new link and its closing date sit under "DATA"; result is null when that key is absent.
 */
data class AddOpenLinkResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("DATA")
    val result: AddOpenLinkDto?
)
