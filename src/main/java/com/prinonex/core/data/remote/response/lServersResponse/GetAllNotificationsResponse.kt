package com.prinonex.core.data.remote.response.lServersResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.lServersDto.GetAllNotificationsDto

/**
 * "DATA" holds all notifications and is null when that key is absent.
 */
data class GetAllNotificationsResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("DATA")
    val data: GetAllNotificationsDto?
)
