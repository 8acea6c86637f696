package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.mdeDto.AddressDto

/**
 * The "DATA" object of GetPhonesAndAddressesForDigitalIntercom: the addresses with their phones.
 */
data class DataBody(
    @SerializedName("listOfAddresses")
    val listOfAddresses: List<AddressDto>
)
