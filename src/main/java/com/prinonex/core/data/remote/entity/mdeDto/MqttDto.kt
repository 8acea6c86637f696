/*
 * Gson reads "topicCommand" into topic and "openCommand" into mqtt, both as nullable strings.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class MqttDto(
    @SerializedName("topicCommand") val topic: String?,
    @SerializedName("openCommand") val mqtt: String?
)
