/*
 * Gson response whose isDI flag stays null when the key is absent.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class IsDigitalIntercomDto(
    @SerializedName("isDI")
    val isDI: Boolean?
)
