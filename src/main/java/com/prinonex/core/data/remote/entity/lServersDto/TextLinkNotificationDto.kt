/*
 * Holds a text push notification with a link, parsed by Gson with every property nullable.
 */
package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

/**
 * The body comes from the "Message" key but is exposed as text.
 */
data class TextLinkNotificationDto(
    @SerializedName("Action")
    var action: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("pushID")
    val pushID: String?,
    @SerializedName("Message")
    val text: String?,
    @SerializedName("linkText")
    val linkText: String?,
    @SerializedName("link")
    val link: String?
)
