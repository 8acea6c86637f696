/*
 * Serializable route arguments: a key code, an open count and a boolean flag.
 */
package com.prinonex.key.nav.openDoorNavigations

import kotlinx.serialization.Serializable

@Serializable
data class SuccessfulOpenDoorScreenNav(
    val codeKey: String,
    val countOpens: String = "",
    val isOpenAwaKey: Boolean = false,
)
