/*
 * Gson shape of a key-list reply: an error flag, optional message and warning, a critical string,
 * and a nullable list of key entries read from the upper-case "DATA" key.
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.KeyDto

data class ListKeyResponse(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("warning")
    val warning: String?,
    @SerializedName("critical")
    val critical: String,
    @SerializedName("DATA")
    val keys: List<KeyDto>?
)
