/*
 * Argument-free serializable object used as the route key for the notification destination.
 */
package com.prinonex.key.nav.notificationsNavigations

import kotlinx.serialization.Serializable

@Serializable
object NotificationsViewNav
