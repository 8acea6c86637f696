/*
 * Holds a photo call push notification that Gson parses from JSON, with each key mapped to its
 * property through SerializedName.
 */
package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys case-sensitively, so "datetime" and "dateTime" fill two separate nullable
 * properties; only action can be reassigned after parsing.
 */
data class PhotoCallNotificationDto(
    @SerializedName("action")
    var action: String,
    @SerializedName("codeMP")
    val codeMp: String,
    @SerializedName("pushID")
    val pushID: String,
    @SerializedName("days")
    val days: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("sizeFile")
    val sizeFile: String,
    @SerializedName("datetime")
    val datetime: String?,
    @SerializedName("dateTime")
    val dateTime: String?,
    @SerializedName("callID")
    val callId:String?
)
