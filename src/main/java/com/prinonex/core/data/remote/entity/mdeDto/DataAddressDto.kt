/*
 * Holds one address record read by Gson, where each @SerializedName maps a capitalized JSON key
 * onto a Kotlin property. All twelve properties, Balance and Payment included, are typed as
 * non-null strings.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

/**
 * The JSON key Organization is read into the property spelled organisation, so Kotlin code must
 * use that spelling while the serialized key stays unchanged.
 */
data class DataAddressDto(
    @SerializedName("Address") val address: String,
    @SerializedName("Room") val room: String,
    @SerializedName("PersonalAccount") val personalAccount: String,
    @SerializedName("LinkSub") val linkSub: String,
    @SerializedName("Organization") val organisation: String,
    @SerializedName("Balance") val balance: String,
    @SerializedName("Sverka") val sverka: String,
    @SerializedName("Zayavka") val zayavka: String,
    @SerializedName("Payment") val payment: String,
    @SerializedName("ReceiptApp") val receiptApp: String,
    @SerializedName("IDSub") val idSub: String,
    @SerializedName("IDAdd") val idAdd: String)
{

}
