/*
 * Argument-free serializable route type naming the cache settings destination.
 */
package com.prinonex.key.nav.profileNavigations.profileComponents

import kotlinx.serialization.Serializable

@Serializable
object CacheSettingsNav
