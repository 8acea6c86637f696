/*
 * Serializable route carrying one file name as a type-safe navigation destination.
 */
package com.prinonex.key.nav.notificationsNavigations.notificationComponents

import kotlinx.serialization.Serializable

@Serializable
data class PdfScreenNav(
    val fileName: String
)
