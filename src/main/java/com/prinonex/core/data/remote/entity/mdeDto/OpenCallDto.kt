/*
 * Gson reads a JSON object into these four nullable strings; the dt_close key lands in dateClose.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class OpenCallDto(
    @SerializedName("childMobile")
    val childMobile: String?,
    @SerializedName("numberSluice")
    val numberSluice: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("dt_close")
    val dateClose: String?
)
