/*
 * Type-safe route carrying the two codes needed to open call creation.
 */
package com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.openCallNavigations

import kotlinx.serialization.Serializable

@Serializable
data class CreateOpenCallScreenNav(
    val codeMp: String,
    val codeKey: String
)
