/*
 * Describes an address by its Title, its Phones list and its optional BLE settings, all read by
 * Gson.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class AddressDto(
    @SerializedName("Title") val title: String,
    @SerializedName("Phones") val listOfPhones: List<String>,
    @SerializedName("BLE") val ble: BluetoothDto?
)
