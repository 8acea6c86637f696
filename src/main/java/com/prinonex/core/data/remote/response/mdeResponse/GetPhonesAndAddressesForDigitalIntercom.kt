/*
 * Holds a reply carrying phone and address data for a digital intercom, read by Gson into status
 * fields plus a DataBody payload.
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName

data class GetPhonesAndAddressesForDigitalIntercom(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("DATA")
    val dataAddresses: DataBody,
)
