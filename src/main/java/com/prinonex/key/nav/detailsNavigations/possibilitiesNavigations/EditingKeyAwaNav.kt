/*
 * Serializable value holding a code key and a nullable parent key, encodable with
 * kotlinx.serialization.
 */
package com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations

import kotlinx.serialization.Serializable

@Serializable
data class EditingKeyAwaNav(
    val codeKey: String,
    val parentKey: String?
)
