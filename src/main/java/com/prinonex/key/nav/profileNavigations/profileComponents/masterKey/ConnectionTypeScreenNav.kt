/*
 * Serializable object used as the type-safe route that shows ConnectionTypeScreen.
 */
package com.prinonex.key.nav.profileNavigations.profileComponents.masterKey

import kotlinx.serialization.Serializable

@Serializable
object ConnectionTypeScreenNav
