/*
 * Holds an incoming call push notification parsed by Gson, with every property nullable so an
 * absent key leaves null.
 */
package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

/**
 * Reads the "Action" and "callId" keys, with casing that differs from the photo call payload's
 * "action" and "callID".
 */
data class ReceiveCallNotificationDto(
    @SerializedName("Action")
    var action: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("pushID")
    val pushID: String?,
    @SerializedName("codeMP")
    val codeMp: String?,
    @SerializedName("callId")
    val callId:String?
)
