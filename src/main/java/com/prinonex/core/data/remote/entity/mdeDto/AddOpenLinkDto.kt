/*
 * Holds a link and its dt_close closing time as text, both nullable.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class AddOpenLinkDto(
    @SerializedName("link") val link: String?,
    @SerializedName("dt_close") val dateClose: String?
)
