/*
 * Serializable singleton route object extending the bottom-bar screen route type.
 */
package com.prinonex.key.nav.elementsNavigations

import kotlinx.serialization.Serializable

@Serializable
data object MyAddressesNav : BottomBarScreensNav()
