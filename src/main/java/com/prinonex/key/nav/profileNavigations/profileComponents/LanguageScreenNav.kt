/*
 * Serializable route object, carrying no arguments, for the language destination.
 */
package com.prinonex.key.nav.profileNavigations.profileComponents

import kotlinx.serialization.Serializable

@Serializable
object LanguageScreenNav
