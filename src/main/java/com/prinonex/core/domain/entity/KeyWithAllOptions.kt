package com.prinonex.core.domain.entity

import com.prinonex.core.data.remote.entity.mdeDto.AccessDto
import com.prinonex.core.data.remote.entity.mdeDto.BluetoothDto
import com.prinonex.core.data.remote.entity.mdeDto.DKeyDto
import com.prinonex.core.data.remote.entity.mdeDto.DealerDto
import com.prinonex.core.data.remote.entity.mdeDto.KeyDto
import com.prinonex.core.data.remote.entity.mdeDto.MqttDto
import com.prinonex.core.data.remote.entity.mdeDto.ProviderDto

/**
 * A key from the server with the data of each option it names, fetched one by one.
 */
data class KeyWithAllOptions(
    val key: KeyDto,
    val dealer: DealerDto?,
    val provider: ProviderDto?,
    val dKey: DKeyDto?,
    val access: AccessDto?,
    val bluetooth: BluetoothDto?,
    val mqttParams: MqttDto?,
    val qrCode: String?
)
