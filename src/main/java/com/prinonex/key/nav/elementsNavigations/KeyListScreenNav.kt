/*
 * Declares a serializable bottom-bar destination with no arguments, existing as a single
 * data-object instance.
 */
package com.prinonex.key.nav.elementsNavigations

import kotlinx.serialization.Serializable

@Serializable
data object KeyListScreenNav : BottomBarScreensNav()
