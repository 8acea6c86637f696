/*
 * Serializable route arguments: a key code, an optional parent key, and a backstack flag.
 */
package com.prinonex.key.nav.detailsNavigations

import kotlinx.serialization.Serializable

@Serializable
data class GiveKeyNav(
    val codeKey: String,
    val parentKey: String? = null,
    val backstackMainKeyIssue: Boolean = false
)
