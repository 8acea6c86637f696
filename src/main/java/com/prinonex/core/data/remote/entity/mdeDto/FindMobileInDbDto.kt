/*
 * Gson response holding a nullable result string and the ID_Child value as idChild.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class FindMobileInDbDto(
    @SerializedName("result")
    val result: String?,
    @SerializedName("ID_Child")
    val idChild: String?
)
