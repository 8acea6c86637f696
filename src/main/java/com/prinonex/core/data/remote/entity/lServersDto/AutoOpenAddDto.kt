package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

/**
 * The "DATA" object of the autoOpenAdd reply. result is semicolon-separated, e.g. "true;3": the
 * outcome, then the open count. Gson does not enforce the non-null type, so an absent key leaves
 * null.
 */
data class AutoOpenAddDto(
    @SerializedName("result")
    val result: String
)
