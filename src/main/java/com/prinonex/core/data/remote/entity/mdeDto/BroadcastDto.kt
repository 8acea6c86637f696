package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

/**
 * DTO (Data Transfer Object) for broadcast information.
 */
data class BroadcastDto(
    @SerializedName("codeKey") val code: String?,
    @SerializedName("Nickname") val nickname: String?,
    @SerializedName("expirationDate") val expirationDate: String?,
    @SerializedName("Color") val color: String?,
    @SerializedName("Icon") val icon: String?,
    @SerializedName("indexNumber") val indexNumber: String?,
    @SerializedName("Address") val address: String?,
    @SerializedName("codeMP") val codeMp: String?,
    @SerializedName("isMasterKey") val isMasterKey: String?,
    @SerializedName("protocol") val protocol: String?,
    @SerializedName("srv") val srv: String?,
    @SerializedName("UID") val uid: String?,
    @SerializedName("Online") val online: Int,
    @SerializedName("Record") val record: Int,
    @SerializedName("recordStoragePeriod") val recordStoragePeriod: String?,
)
