/*
 * Gson reads the keys "server" and "domen" into two strings, and the "domen" value lands in the
 * domain property.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class ServersDto(
    @SerializedName("server") val server: String,
    @SerializedName("domen") val domain: String
)
