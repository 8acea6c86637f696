/*
 * Gson model of call connection details; JSON login, password, link and numberGroup fill the
 * renamed SIP and group fields.
 */
package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

data class LetsCallDto(
    @SerializedName("login")
    val userSip: String,

    @SerializedName("password")
    val passSip: String,

    @SerializedName("link")
    val serverAddr: String,

    @SerializedName("numberGroup")
    val groupLogin: String
)
