/*
 * Gson fills this server reply from JSON, placing status fields beside one FindMobileInDbDto
 * payload read from the upper-case "DATA" key.
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.FindMobileInDbDto

/**
 * message and warning are nullable, while error, critical and data are declared as non-null Kotlin
 * types.
 */
data class FindMobileInDbResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("critical")
    val critical: String,

    @SerializedName("DATA")
    val data:FindMobileInDbDto
)
