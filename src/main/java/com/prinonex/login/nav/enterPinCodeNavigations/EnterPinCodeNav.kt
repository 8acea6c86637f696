/*
 * Route to the PIN-code screen, carrying the phone value as a single string argument.
 */
package com.prinonex.login.nav.enterPinCodeNavigations

import kotlinx.serialization.Serializable

@Serializable
data class EnterPinCodeNav(
    val numberPhone: String
)
