/*
 * Gson model of a push describing a file: title, message, size, dateTime, path, hash, pushID and
 * duration all arrive as nullable strings, and action stays mutable after parsing.
 */
package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

data class PdfNotificationDto(
    @SerializedName("action")
    var action: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("sizeFile")
    val sizeFile: String?,
    @SerializedName("dateTime")
    val dateTime: String?,
    @SerializedName("path")
    val path: String?,
    @SerializedName("hash")
    val hash: String?,
    @SerializedName("pushID")
    val pushID: String?,
    @SerializedName("duration")
    val duration: String?
)
