/*
 * Gson model of login, password, protocol and url; every field is nullable, so any key may be
 * absent.
 */
package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

data class LinkDataDto(
 @SerializedName("login")
 val login: String?,
 @SerializedName("password")
 val password: String?,
 @SerializedName("protocol")
 val protocol: String?,
 @SerializedName("url")
 val url: String?,
)
