/*
 * Declares a serializable route carrying a key code and registers its destination. The destination
 * obtains a KeyDetailViewModel from Hilt and shows KeySettings for the code decoded from the back
 * stack entry.
 */
package com.prinonex.key.nav.detailsNavigations

import kotlinx.serialization.Serializable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.prinonex.key.ui.detail.fragment.elements.screens.KeySettings
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel

@Serializable
data class KeySettingsNav(val codeKey: String)

fun NavGraphBuilder.navKeySettings(
    navController: NavController
) {
    composable<KeySettingsNav> {
        // By default, hiltViewModel scopes this view model to the current back stack entry.
        val detailsViewModel = hiltViewModel<KeyDetailViewModel>()

        KeySettings(
            navController,
            detailsViewModel,
            it.toRoute<KeySettingsNav>().codeKey,
        )

    }
}
