package com.prinonex.core.domain.entity

/**
 * A child key that the holder of a master key issued to another phone.
 */
data class ParentKey(
    val id: Int,
    val name: String?,
    val keyCode: String?,
    val expirationDate: String?,
    val idContact: String?,
    val phoneNumber: String,
    val options: String?,
    val isAwaKey: Boolean
)
