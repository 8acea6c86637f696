/*
 * Serializable route key identifying the support destination in type-safe navigation.
 */
package com.prinonex.key.nav.profileNavigations.profileComponents

import kotlinx.serialization.Serializable

@Serializable
object SupportScreenNav
