/*
 * A reduced reply that carries only error, message and warning, with no critical or DATA field.
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName

/**
 * The null default on warning lets Kotlin callers build it without one.
 */
data class GetFileErrorResponse(
    @SerializedName("error")
    val error:Boolean,
    @SerializedName("message")
    val message:String?,
    @SerializedName("warning")
    val warning:String?=null
)
