/*
 * Gson maps the JSON keys result and numberSluice here, and either one may be null.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class AddOpenCallDto(
    @SerializedName("result") val result: String?,
    @SerializedName("numberSluice") val numberSluice: String?,
)
