/*
 * Serializable navigation route that carries a key's code string.
 */
package com.prinonex.key.nav.detailsNavigations.keyInformationNavigations

import kotlinx.serialization.Serializable

@Serializable
data class DescriptionKeyNav(
    val codeKey: String
)
