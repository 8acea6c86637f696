/*
 * Serializable navigation route carrying four string arguments for a link details destination.
 */
package com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.openLinkNavigations

import kotlinx.serialization.Serializable

@Serializable
data class LinkDetailsNav(
    val codeMp: String,
    val codeKey: String,
    val link: String,
    val dateEnd: String
)
