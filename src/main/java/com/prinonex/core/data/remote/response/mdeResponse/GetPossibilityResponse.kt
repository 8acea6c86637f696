package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.PossibilitiesDto

/**
 * The open links and open calls sit under "DATA", which is null when that key is absent.
 */
data class GetPossibilityResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("DATA")
    val availablePossibilities: PossibilitiesDto?
)
