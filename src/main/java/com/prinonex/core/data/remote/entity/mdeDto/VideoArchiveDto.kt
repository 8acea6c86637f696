/*
 * Gson fills three nullable strings, and a missing "text", "img" or "img_gray" key leaves its
 * property null.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class VideoArchiveDto(
    @SerializedName("text") val text: String?,
    @SerializedName("img") val availableImage: String?,
    @SerializedName("img_gray") val unavailableImage: String?
)
