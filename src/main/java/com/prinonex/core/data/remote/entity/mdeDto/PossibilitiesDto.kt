/*
 * Groups two optional lists parsed by Gson under the keys openCall and openLink; either list may
 * be null.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class PossibilitiesDto(
    @SerializedName("openCall")
    val openCall: List<OpenCallDto>?,
    @SerializedName("openLink")
    val openLink: List<OpenLinkDto>?
)
