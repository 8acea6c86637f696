/*
 * Same shape as the other image DTOs: nullable text, then image references read from the keys img
 * and img_gray.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class PhotoArchiveDto(
    @SerializedName("text")
    val text: String?,
    @SerializedName("img")
    val availableImage: String?,
    @SerializedName("img_gray")
    val unavailableImage: String?
)
