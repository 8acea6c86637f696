/*
 * Holds the Bluetooth settings nested under an address's BLE key: a device name, a service UUID,
 * UUID and command pairs for connecting and opening, and a status UUID.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

/**
 * Gson copies every field as a plain string, and no UUID parsing happens here.
 */
data class BluetoothDto(
    @SerializedName("uuidOpenKey") val uuidOpenKey: String,
    @SerializedName("uuidStatusInfo") val uuidStatusInfo: String,
    @SerializedName("commandConnectionKey") val commandConnectionKey: String,
    @SerializedName("commandOpenKey") val commandOpenKey: String,
    @SerializedName("nameDevice") val nameDevice: String,
    @SerializedName("uuidConnectionKey") val uuidConnectionKey: String,
    @SerializedName("uuidService") val uuidService: String
)
