/*
 * Gson reply of a result string and a string list; absent keys leave nulls despite non-null types.
 */
package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

data class GetParamDto(
    @SerializedName("result")
    val result: String,
    @SerializedName("list")
    val list: List<String>,
)
