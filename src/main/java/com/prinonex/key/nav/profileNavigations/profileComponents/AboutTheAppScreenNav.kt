/*
 * Serializable route object, with no arguments, for the about-the-app destination.
 */
package com.prinonex.key.nav.profileNavigations.profileComponents

import kotlinx.serialization.Serializable

@Serializable
object AboutTheAppScreenNav
