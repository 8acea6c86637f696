/*
 * Holds one access record that Gson reads from the JSON keys type, time and message.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class AccessDto(
    @SerializedName("type") val type: String,
    @SerializedName("time") val time: String,
    @SerializedName("message") val message: String
)
