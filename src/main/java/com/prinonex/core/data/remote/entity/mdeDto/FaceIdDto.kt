/*
 * Has the same JSON shape as the digital intercom item: text, img into availableImage, img_gray
 * into unavailableImage.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class FaceIdDto(
    @SerializedName("text")
    val text: String?,
    @SerializedName("img")
    val availableImage: String?,
    @SerializedName("img_gray")
    val unavailableImage: String?
)
