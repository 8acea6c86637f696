/*
 * Defines the two serializable navigation destinations, KeyList and Login, as singleton objects.
 */
package com.prinonex.core.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed interface ModuleGraphNavigations{

    @Serializable
    data object KeyList: ModuleGraphNavigations

    @Serializable
    data object Login: ModuleGraphNavigations
}
