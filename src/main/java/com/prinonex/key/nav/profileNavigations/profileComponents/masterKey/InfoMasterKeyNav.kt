/*
 * Immutable holder of five strings that kotlinx.serialization can encode and decode.
 */
package com.prinonex.key.nav.profileNavigations.profileComponents.masterKey

import kotlinx.serialization.Serializable

/**
 * Decoding requires all five fields, since none has a default or is nullable.
 */
@Serializable
data class InfoMasterKeyNav(
    val pinCode: String,
    val address: String,
    val dealerMap: String,
    val providerMap: String,
    val dkeyMap: String
)
