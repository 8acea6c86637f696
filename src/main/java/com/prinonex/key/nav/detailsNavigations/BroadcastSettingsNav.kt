/*
 * Serializable type-safe navigation route carrying a single broadcast code.
 */
package com.prinonex.key.nav.detailsNavigations

import kotlinx.serialization.Serializable

@Serializable
data class BroadcastSettingsNav(
    val codeBroadcast: String
)
