/*
 * Serializable navigation route carrying the four required string arguments passed to the failed
 * open-door screen.
 */
package com.prinonex.key.nav.openDoorNavigations

import kotlinx.serialization.Serializable

@Serializable
data class FailedOpenDoorScreenNav(
    val keyTitle: String,
    val errorMessage: String,
    val specialAccess: String,
    val codeKey: String
)
