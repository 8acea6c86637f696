package com.prinonex.core.data.remote.response.lServersResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.lServersDto.UnreadNotificationDto

/**
 * "DATA" holds the unread notifications and is null when that key is absent.
 */
data class UnreadNotificationResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("DATA")
    val data: UnreadNotificationDto?
)
