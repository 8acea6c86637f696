/*
 * Gson shape for a list of phone strings and a nullable Bluetooth section, read from the
 * capitalized "Phones" and "BLE" keys.
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.BluetoothDto

data class PhonesResponse(
    @SerializedName("Phones")
    val phones: List<String>,
    @SerializedName("BLE")
    val ble: BluetoothDto?
)
