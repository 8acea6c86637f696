/*
 * Gson maps the JSON keys "result" and "codeKey" into two non-null strings.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class RegKeyByPinCodeDto(
    @SerializedName("result")
    val result: String,
    @SerializedName("codeKey")
    val codeKey: String
)
