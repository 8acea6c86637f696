/*
 * Gson maps this reply's upper-case "DATA" key to an optional ListAllOptionsResponse held in
 * option.
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName

/**
 * option is nullable, so callers must handle a reply where DATA is absent or null.
 */
data class GetAllOptionsResponse (
    @SerializedName("error")
    val error:Boolean,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("message")
    val message:String?,
    @SerializedName("warning")
    val warning:String?,
    @SerializedName("DATA")
    val option:ListAllOptionsResponse?
)
