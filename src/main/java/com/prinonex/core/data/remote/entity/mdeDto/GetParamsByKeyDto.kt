/*
 * Gson maps the JSON keys KeyParrent and mobileMasterKey onto keyParent and masterKey, both
 * nullable.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class GetParamsByKeyDto(
    @SerializedName("KeyParrent")
    val keyParent: String?,
    @SerializedName("mobileMasterKey")
    val masterKey: String?
)
