/*
 * Serializable value carrying a single code key string, encodable with kotlinx.serialization.
 */
package com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations

import kotlinx.serialization.Serializable

@Serializable
data class IssuingChildAwaKeyNav(
    val codeKey: String
)
