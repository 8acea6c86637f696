/*
 * Holds a phone number and a token, which Gson serializes under the capitalized keys "PhoneNumber"
 * and "Token".
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class SendPinDto(
    @SerializedName("PhoneNumber") val phone: String,
    @SerializedName("Token") val token: String
)
