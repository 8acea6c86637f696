package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

/**
 * All of the user's notifications under "listOfNotifications"; null when that key is absent.
 */
data class GetAllNotificationsDto(
    @SerializedName("listOfNotifications")
    val listOfNotifications: List<NotificationFromServerDto>?
)
