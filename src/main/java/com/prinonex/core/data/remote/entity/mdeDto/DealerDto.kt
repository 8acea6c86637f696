/*
 * Has the same four Gson-mapped keys as DKeyDto, with Title nullable and the link and image
 * strings not.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class DealerDto  (
    @SerializedName("Title") val title: String?,
    @SerializedName("LinkKey") val linkKey: String,
    @SerializedName("LinkImg") val linkImage: String,
    @SerializedName("Image") val imageUrl: String) {
}
