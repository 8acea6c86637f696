/*
 * Serializable singleton destination that extends the sealed bottom-bar base type.
 */
package com.prinonex.key.nav.elementsNavigations

import kotlinx.serialization.Serializable

@Serializable
data object BroadcastListNav : BottomBarScreensNav()
