/*
 * Holds a plain text push notification parsed by Gson; the "Message" key fills text, and every
 * property may be null.
 */
package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

data class TextNotificationDto(
    @SerializedName("Action")
    var action: String?,
    @SerializedName("Message")
    val text: String?,
    @SerializedName("pushID")
    val pushID: String?,
    @SerializedName("title")
    val title: String?
)
