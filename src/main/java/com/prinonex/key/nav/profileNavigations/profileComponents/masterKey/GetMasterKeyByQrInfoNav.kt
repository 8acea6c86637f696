/*
 * Serializable holder of seven required strings, so kotlinx.serialization can encode all of them
 * together as one value.
 */
package com.prinonex.key.nav.profileNavigations.profileComponents.masterKey

import kotlinx.serialization.Serializable

@Serializable
data class GetMasterKeyByQrInfoNav(
    val address: String,
    val house: String,
    val entrance: String,
    val room: String,
    val codeReg: String,
    val codeMp: String,
    val pin: String
)
