/*
 * Gson maps the optional JSON array "update" into a nullable list of strings, which stays null
 * when the key is absent.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class RequestUpdateDto(
    @SerializedName("update") val updateList: List<String>?
)
