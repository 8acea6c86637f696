/*
 * Holds a Gson-parsed response whose result and count of removed keys both arrive as nullable
 * strings.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class DelMasterKeyDto(
    @SerializedName("result")
    val result: String?,
    @SerializedName("countRemoveKeys")
    val countRemoveKeys: String?
)
