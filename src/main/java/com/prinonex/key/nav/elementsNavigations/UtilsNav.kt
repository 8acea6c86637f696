package com.prinonex.key.nav.elementsNavigations

import androidx.navigation.NavBackStackEntry

/**
 * A null route gives an empty string, and "x.KeyListNav/{id}" gives "KeyListNav".
 */
fun NavBackStackEntry.toScreen(): String {
    // Simple class name of the route, without any path arguments
    val d = this.destination.route?.substringAfterLast(".")?.substringBefore("/") ?: ""
    return when {
        d.contains("KeyListNav") || d == "KeyListScreenNav" -> "KeyListNav"

        else -> d
    }
}
