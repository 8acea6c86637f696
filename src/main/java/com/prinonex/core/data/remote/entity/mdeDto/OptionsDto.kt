/*
 * Gson reads a JSON object of boolean flags into eleven nullable fields, so a key absent from the
 * JSON leaves its field null.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

/**
 * Two properties differ from their keys: videoCall reads videoCallNew, and name reads the
 * capitalised Name.
 */
data class OptionsDto(
    @SerializedName("key")
    val key: Boolean?,
    @SerializedName("photoCall")
    val photoCall: Boolean?,
    @SerializedName("videoTranslate")
    val videoTranslate: Boolean?,
    @SerializedName("videoCallNew")
    val videoCall: Boolean?,
    @SerializedName("Name")
    val name: Boolean?,
    @SerializedName("expirationDate")
    val expirationDate: Boolean?,
    @SerializedName("digitalIntercom")
    val digitalIntercom: Boolean?,
    @SerializedName("parentalControl")
    val parentalControl: Boolean?,
    @SerializedName("parentalControlAWA")
    val parentalControlAWA : Boolean?,
    @SerializedName("notifieCall")
    val notifieCall: Boolean?,
    @SerializedName("autoOpenAWA")
    val autoOpenAWA: Boolean?,
)
