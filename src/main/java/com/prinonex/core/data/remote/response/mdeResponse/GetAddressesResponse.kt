/*
 * Gson decodes this reply so that the upper-case "DATA" key becomes a list of DataAddressDto
 * entries.
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.DataAddressDto

/**
 * message and warning are nullable, while error, critical and dataAddresses are declared as
 * non-null Kotlin types.
 */
data class GetAddressesResponse(
    @SerializedName("error")
    val error:Boolean,
    @SerializedName("message")
    val message:String?,
    @SerializedName("critical")
    val critical:String,
    @SerializedName("warning")
    val warning:String?,
    @SerializedName("DATA")
    val dataAddresses:List<DataAddressDto>
)
