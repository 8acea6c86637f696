/*
 * Gson response that nests provider, dealer and Dkey objects, each nullable, while the adress key
 * fills address, which is declared non-null.
 */
package com.prinonex.core.data.remote.entity.mdeDto

import com.google.gson.annotations.SerializedName

data class InfoByPinCodeDto(
    @SerializedName("adress")
    val address: String,
    @SerializedName("provider")
    val provider: ProviderDto?,
    @SerializedName("dealer")
    val dealer: DealerDto?,
    @SerializedName("Dkey")
    val dkey: DKeyDto?
)
