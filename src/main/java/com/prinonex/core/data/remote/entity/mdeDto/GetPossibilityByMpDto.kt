/*
 * Wraps the possibility JSON array as a nullable list of strings.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class GetPossibilityByMpDto(
    @SerializedName("possibility")
    val possibility: List<String>?
)
