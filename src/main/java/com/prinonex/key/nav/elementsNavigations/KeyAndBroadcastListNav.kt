/*
 * As a data object, its toString yields KeyAndBroadcastListNav, matching the string constant.
 */
package com.prinonex.key.nav.elementsNavigations

import kotlinx.serialization.Serializable

@Serializable
data object KeyAndBroadcastListNav : BottomBarScreensNav()
