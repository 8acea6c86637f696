/*
 * Holds optional text and two image strings, with the JSON key "img" read into availableImage and
 * "img_gray" into unavailableImage.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class TranslationOptionDto(
    @SerializedName("text") val text: String?,
    @SerializedName("img") val availableImage: String?,
    @SerializedName("img_gray") val unavailableImage: String?
)
