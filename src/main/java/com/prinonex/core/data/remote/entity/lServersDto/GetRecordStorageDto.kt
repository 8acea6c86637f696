/*
 * Gson reply giving a result string and the recordStoragePeriod value, read into period.
 */
package com.prinonex.core.data.remote.entity.lServersDto

import com.google.gson.annotations.SerializedName

data class GetRecordStorageDto(
    @SerializedName("recordStoragePeriod")
    val period: String?,
    @SerializedName("result")
    val result: String?
)
