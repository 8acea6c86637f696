/*
 * Gson model of a call push payload; Gson matches keys case-sensitively, so "Action" and "Message"
 * must arrive capitalised, and action stays mutable.
 */
package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

data class AWACallNotificationDto(
    @SerializedName("Action")
    var action: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("pushID")
    val pushID: String?,
    @SerializedName("Message")
    val text: String?,
    @SerializedName("uid")
    val uid: String?
)
