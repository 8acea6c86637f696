/*
 * Holds seven string fields together as one serializable value.
 */
package com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.openCallNavigations

import kotlinx.serialization.Serializable

/**
 * Every field is required and non-null with no default, so decoding input that lacks any field
 * fails.
 */
@Serializable
data class PreviewOpenCallScreenNav(
    val numberSluice: String,
    val dateEnd: String,
    val nickname: String,
    val codeMP: String,
    val codeKey: String,
    val address: String,
    val childMobile: String
)
