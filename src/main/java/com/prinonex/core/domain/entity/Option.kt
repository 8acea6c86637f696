package com.prinonex.core.domain.entity

/**
 * One of the key options the server describes, with its text and icons.
 */
data class Option(
    val id: Int,
    val type: String,
    val text: String?,
    val availableImage: String?,
    val unavailableImage: String?
)
