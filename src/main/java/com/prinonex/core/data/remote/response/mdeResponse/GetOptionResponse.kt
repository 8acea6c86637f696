/*
 * Holds a reply listing options, read by Gson with the same four status fields as its sibling
 * responses.
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName

data class GetOptionResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("message")
    val message: String?,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("DATA")
    val option: ListOptionResponse?,
)
