/*
 * Gson maps the JSON keys link and dt_close to two nullable strings.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class OpenLinkDto(
    @SerializedName("link")
    val link: String?,
    @SerializedName("dt_close")
    val dt_close: String?,
)
