/*
 * Serializable route bundling an image with its address, date, time and codeMp strings.
 */
package com.prinonex.key.nav.notificationsNavigations.notificationComponents

import kotlinx.serialization.Serializable

@Serializable
data class PhotoScreenNav(
    val image: String,
    val address: String,
    val date: String,
    val time: String,
    val codeMp: String
)
