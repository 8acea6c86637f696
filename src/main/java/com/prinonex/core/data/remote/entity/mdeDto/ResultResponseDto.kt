package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

/**
 * The "DATA" object of StandardBodyResponseMDE; result is "OK" when the server did what was asked.
 */
data class ResultResponseDto(
    @SerializedName("result")
    val result: String?
)
