/*
 * Gson decodes this reply so that the upper-case "DATA" key becomes one AddressList object.
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName

/**
 * Unlike GetAddressesResponse, DATA here is read as a single AddressList, not as a list of
 * entries.
 */
data class GetAddressesForDigitalIntercomResponse(
    @SerializedName("error")
    val error:Boolean,
    @SerializedName("message")
    val message:String?,
    @SerializedName("critical")
    val critical:String,
    @SerializedName("warning")
    val warning:String?,
    @SerializedName("DATA")
    val dataAddresses:AddressList
)
