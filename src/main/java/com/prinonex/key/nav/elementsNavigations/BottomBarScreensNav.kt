/*
 * Sealed base type whose subclasses must sit in this same package and module.
 */
package com.prinonex.key.nav.elementsNavigations

sealed class BottomBarScreensNav()
