/*
 * Gson model of a titled message with its date, kept as a plain string.
 */
package com.prinonex.core.data.remote.entity

import com.google.gson.annotations.SerializedName

data class TextDto(
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("date") val date: String?
)
