/*
 * Gson model of a push with ID, title and nested file, text and button models.
 */
package com.prinonex.core.data.remote.entity

import com.google.gson.annotations.SerializedName

data class UniversalPushDto(
    @SerializedName("pushID") val pushID: String?,
    @Transient @SerializedName("body") val body: String? = null,
    @Transient @SerializedName("message") val message: String? = null,
    @SerializedName("title") val title: String?,
    @SerializedName("file") val file: FileDto?,
    @SerializedName("text") val text: TextDto?,
    @SerializedName("buttons") val buttons: List<ButtonsActionsDto>?,
    @Transient @SerializedName("sound") var sound: String?=null,
)
