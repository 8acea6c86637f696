/*
 * Type-safe navigation route with no arguments for the phone-entry screen.
 */
package com.prinonex.login.nav.enterPhoneNavigations

import kotlinx.serialization.Serializable

@Serializable
data object EnterPhoneNav
