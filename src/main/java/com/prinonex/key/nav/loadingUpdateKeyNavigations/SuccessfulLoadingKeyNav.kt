/*
 * Route for the success screen; getMasterKey has no default, so every navigation must supply it.
 */
package com.prinonex.key.nav.loadingUpdateKeyNavigations

import kotlinx.serialization.Serializable

@Serializable
data class SuccessfulLoadingKeyNav(
    val getMasterKey:Boolean
)
