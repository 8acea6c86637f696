/*
 * Serializable route key for the presentation slides destination in type-safe navigation.
 */
package com.prinonex.login.nav.slidesNavigations

import kotlinx.serialization.Serializable

@Serializable
data object PresentationSlidesNav
