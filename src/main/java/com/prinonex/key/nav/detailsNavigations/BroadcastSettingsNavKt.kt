/*
 * Registers the destination for BroadcastSettingsNav routes and renders BroadcastSettings with the
 * navigation controller, a Hilt-provided view model and the code read from the route.
 */
package com.prinonex.key.nav.detailsNavigations

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.prinonex.key.ui.detail.fragment.elements.screens.BroadcastSettings
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel

fun NavGraphBuilder.navBroadcastSettings(
    navController: NavController
) {

    // Matches navigations made with a BroadcastSettingsNav instance as the route.
    composable<BroadcastSettingsNav> { backStackEntry ->

        val model: KeyDetailViewModel = hiltViewModel()

        // Decodes the entry's arguments back into the route object.
        val navArgs = backStackEntry.toRoute<BroadcastSettingsNav>()

        BroadcastSettings(
            navController,
            model,
            navArgs.codeBroadcast
        )
    }
}
