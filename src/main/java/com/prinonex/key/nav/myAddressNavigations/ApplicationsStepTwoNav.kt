/*
 * Holds six string values in one serializable data class, so they are encoded and decoded
 * together.
 */
package com.prinonex.key.nav.myAddressNavigations

import kotlinx.serialization.Serializable

@Serializable
data class ApplicationsStepTwoNav(
    val communication: String,
    val personalAccount: String,
    val room: String,
    val address: String,
    val idAdd: String,
    val idSub: String
)
