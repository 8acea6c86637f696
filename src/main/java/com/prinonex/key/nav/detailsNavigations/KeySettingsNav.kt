package com.prinonex.key.nav.detailsNavigations

import kotlinx.serialization.Serializable

/**
 * Type-safe route whose only argument is the key code.
 */
@Serializable
data class KeySettingsNav(val codeKey: String)
