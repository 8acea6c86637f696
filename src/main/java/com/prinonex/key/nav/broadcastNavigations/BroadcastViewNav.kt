/*
 * Serializable type-safe navigation route that carries the broadcast code argument to the
 * broadcast screen.
 */
package com.prinonex.key.nav.broadcastNavigations

import kotlinx.serialization.Serializable

@Serializable
data class BroadcastViewNav(
    val broadcastCode: String
)
