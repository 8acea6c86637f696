/*
 * Gson model of an attached file: type, size, hash, URL, view flag and name.
 */
package com.prinonex.core.data.remote.entity

import com.google.gson.annotations.SerializedName

data class FileDto(
    @SerializedName("typeFile") val typeFile: String?,
    @SerializedName("sizeFile") val sizeFile: String?,
    @SerializedName("hash") val hash: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("view") val view: Boolean?,
    @SerializedName("nameFile") var nameFile: String?=null
)
