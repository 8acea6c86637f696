package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

/**
 * The unread notifications under "list"; null when that key is absent.
 */
data class UnreadNotificationDto(
    @SerializedName("list")
    val list: List<NotificationFromServerDto>?
)
