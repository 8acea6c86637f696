/*
 * Serializable type-safe navigation route carrying three string arguments.
 */
package com.prinonex.key.nav.broadcastNavigations

import kotlinx.serialization.Serializable

@Serializable
data class VideoArchiveViewNav(
    val codeMp: String,
    val period: String,
    val srv: String,
)
