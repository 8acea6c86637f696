package com.prinonex.key.nav.detailsNavigations.keyInformationNavigations

import kotlinx.serialization.Serializable

/**
 * Typed route; codeKey travels as a serialized navigation argument.
 */
@Serializable
data class KeyInformationNav(
    val codeKey: String
)
