/*
 * Gson model carrying a single nullable action string from the server.
 */
package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

data class ActionsFromServerNotificationDto(
    @SerializedName("action")
    val action: String?
)
