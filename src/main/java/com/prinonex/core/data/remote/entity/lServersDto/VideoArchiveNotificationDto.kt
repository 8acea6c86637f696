/*
 * Holds a video archive push notification parsed by Gson, where sizes, dates, days and duration
 * all arrive as nullable strings.
 */
package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

/**
 * No value is converted here, so any key missing from the payload stays null, and only action can
 * be reassigned after parsing.
 */
data class VideoArchiveNotificationDto(
    @SerializedName("Action")
    var action: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("nameFile")
    val nameFile: String?,
    @SerializedName("sizeFile")
    val sizeFile: String?,
    @SerializedName("dateStart")
    val dateStart: String?,
    @SerializedName("days")
    val days: String?,
    @SerializedName("duration")
    val duration: String?,
    @SerializedName("pushID")
    val pushID: String?,
    @SerializedName("idRows")
    val idRows: String?,
    @SerializedName("srv")
    val srv: String?
)
