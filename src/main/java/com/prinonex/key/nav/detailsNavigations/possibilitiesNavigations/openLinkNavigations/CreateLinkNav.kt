/*
 * Serializable value pairing two required string codes; decoding fails if either is absent.
 */
package com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.openLinkNavigations

import kotlinx.serialization.Serializable

@Serializable
data class CreateLinkNav(
    val codeMp: String,
    val codeKey: String
)
