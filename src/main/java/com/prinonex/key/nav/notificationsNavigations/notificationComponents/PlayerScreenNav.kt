/*
 * Serializable navigation route that carries one fileName argument to the player screen
 * destination.
 */
package com.prinonex.key.nav.notificationsNavigations.notificationComponents

import kotlinx.serialization.Serializable

@Serializable
data class PlayerScreenNav(val fileName: String)
