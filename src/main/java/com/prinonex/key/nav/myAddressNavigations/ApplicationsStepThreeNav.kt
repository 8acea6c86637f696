/*
 * Serializable navigation arguments for the third application step, adding communication and
 * problem text to the address, account, room and two ids.
 */
package com.prinonex.key.nav.myAddressNavigations

import kotlinx.serialization.Serializable

@Serializable
data class ApplicationsStepThreeNav(
    val communication : String,
    val personalAccount: String,
    val room: String,
    val address: String,
    val idAdd : String,
    val idSub : String,
    val problem : String
)
