/*
 * Serializable route key that type-safe navigation uses to identify the settings destination.
 */
package com.prinonex.key.nav.profileNavigations.profileComponents

import kotlinx.serialization.Serializable

@Serializable
object SettingsNav
