/*
 * Gson model of a server notification: numeric ID and statusPUSH, createDateTime kept as a raw
 * string, and textPUSH as text.
 */
package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

data class NotificationFromServerDto(
    @SerializedName("ID")
    val id: Int?,
    @SerializedName("createDateTime")
    val createDateTime: String?,
    @SerializedName("statusPUSH")
    val status: Int?,
    @SerializedName("textPUSH")
    val textPush: String?
)
