package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.OptionsDto

/**
 * "DATA" holds one flag per option of the child key; data is null when that key is absent.
 */
data class AddChildKeyResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("DATA")
    val data: OptionsDto?
)
