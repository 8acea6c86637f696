/*
 * Holds one key record as Gson maps it from JSON, each property bound to a JSON key through
 * SerializedName. Most values arrive as nullable strings, including flags and counts such as
 * isMasterKey, indexNumber and maxCountForwards. Three fields take lists of strings.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

/**
 * Several JSON names differ from the property names: "Nickname" fills title, "codeKey" fills code
 * and "options_exist" fills options. adIterator is the one non-nullable Int.
 */
data class KeyDto(
    @SerializedName("Address") val address: String?,
    @SerializedName("Nickname") val title: String?,
    @SerializedName("codeKey") val code: String?,
    @SerializedName("Color") val color: String?,
    @SerializedName("Icon") val icon: String?,
    @SerializedName("TypeKey") val typeKey: String?,
    @SerializedName("expirationDate") val expirationDate: String?,
    @SerializedName("isMasterKey") val isMasterKey: String?,
    @SerializedName("indexNumber") val indexNumber: String?,
    @SerializedName("codeMP") val codeMP: String?,
    @SerializedName("options_exist") val options: List<String>?,
    @SerializedName("promo") val promo: List<String>?,
    @SerializedName("options_available") val optionsAvailable: List<String>?,
    @SerializedName("crc") val crc: String?,
    @SerializedName("AdIterator") val adIterator: Int,
    @SerializedName("maxCountForwards") val maxCountForwards: String?,
    @SerializedName("specialAccess") val specialAccess: String?,
    @SerializedName("roomNumber") val roomNumber: String?,
    @SerializedName("Link") val link: String?,
    @SerializedName("mqtt") val mqtt: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("uid") val uid: String?
)
