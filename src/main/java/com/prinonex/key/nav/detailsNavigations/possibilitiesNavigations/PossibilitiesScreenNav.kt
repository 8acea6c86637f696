package com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations

import kotlinx.serialization.Serializable

/**
 * No defaults, so deserializing fails unless all three strings are present.
 */
@Serializable
data class PossibilitiesScreenNav(
    val codeMp: String,
    val codeKey: String,
    val availablePossibilities: String
)
