/*
 * Route for the key-loading screen; getMasterKey is false when omitted.
 */
package com.prinonex.key.nav.loadingUpdateKeyNavigations

import kotlinx.serialization.Serializable

@Serializable
data class LoadingKeysNav(
    val getMasterKey:Boolean = false
)
