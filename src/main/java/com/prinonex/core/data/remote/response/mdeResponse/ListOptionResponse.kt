/*
 * Gson shape of an options reply made of six nullable sections, each read from its own JSON key:
 * "dealer", "provider", "Dkey", "ble", "access" and "mqtt".
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.AccessDto
import com.prinonex.core.data.remote.entity.mdeDto.BluetoothDto
import com.prinonex.core.data.remote.entity.mdeDto.DKeyDto
import com.prinonex.core.data.remote.entity.mdeDto.DealerDto
import com.prinonex.core.data.remote.entity.mdeDto.MqttDto
import com.prinonex.core.data.remote.entity.mdeDto.ProviderDto

/**
 * Every section is nullable, so a reply that lacks any of these keys still parses; the keys are
 * case-sensitive, so "Dkey" must match exactly.
 */
data class ListOptionResponse(
    @SerializedName("dealer")
    val dealer: DealerDto?,
    @SerializedName("provider")
    val provider: ProviderDto?,
    @SerializedName("Dkey")
    val dKey: DKeyDto?,
    @SerializedName("ble")
    val bluetooth: BluetoothDto?,
    @SerializedName("access")
    val access: AccessDto?,
    @SerializedName("mqtt")
    val mqtt: MqttDto?
)
