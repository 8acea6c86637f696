/*
 * Gson reads the capitalized JSON keys Title, LinkKey, LinkImg and Image; only title is declared
 * nullable, while the other three are non-null Strings.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class ProviderDto(
    @SerializedName("Title")
    val title: String?,
    @SerializedName("LinkKey")
    val linkKey: String,
    @SerializedName("LinkImg")
    val linkImage: String,
    @SerializedName("Image")
    val imageUrl: String
)
