/*
 * Holds a reply carrying phone data for a digital intercom, with status fields read by Gson.
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName

data class GetPhoneByDigitalIntercomResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("DATA")
    val result: PhonesResponse?,
)
