/*
 * Argument-free serializable route object that identifies the profile destination.
 */
package com.prinonex.key.nav.profileNavigations

import kotlinx.serialization.Serializable

@Serializable
object ProfileScreenNav
