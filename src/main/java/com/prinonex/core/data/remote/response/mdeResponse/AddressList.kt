package com.prinonex.core.data.remote.response.mdeResponse

/**
 * The "DATA" object of GetAddressesForDigitalIntercomResponse. Nothing reads its fields, so none
 * is declared.
 */
class AddressList
