/*
 * Registers two navigation destinations, one for the key information screen and one for the key
 * description screen, each identified by a serializable route class that carries a codeKey. For
 * each destination, the back stack entry is decoded into its route object, and a
 * KeyDetailViewModel is obtained through Hilt. The screen then gets the view model, the shared
 * NavController and the codeKey.
 */
package com.prinonex.key.nav.detailsNavigations.keyInformationNavigations

import kotlinx.serialization.Serializable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel
import com.prinonex.key.ui.hintsSettingKey.DescriptionKeyScreen
import com.prinonex.key.ui.hintsSettingKey.KeyInformationScreen

@Serializable
data class KeyInformationNav(
    val codeKey: String
)

fun NavGraphBuilder.navKeyInformation(navController: NavController){
    /**
     * Passing null for every transition leaves this destination to the NavHost's own animations.
     */
    composable<KeyInformationNav>(
        enterTransition = null,
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = null
    ) { navBackStackEntry ->
        val viewModel = hiltViewModel<KeyDetailViewModel>()
        // Rebuilds the route from the entry's arguments, so navigate(KeyInformationNav("A1"))
        // yields codeKey "A1".
        val route = navBackStackEntry.toRoute<KeyInformationNav>()

        KeyInformationScreen(
            viewModel = viewModel,
            navController = navController,
            codeKey = route.codeKey
        )
    }

    /**
     * This is a separate back stack entry, so hiltViewModel here gives a different view model
     * instance than the information screen's.
     */
    composable<DescriptionKeyNav>(
        enterTransition = null,
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = null,
    ) {navBackStackEntry ->
        val viewModel = hiltViewModel<KeyDetailViewModel>()
        val route = navBackStackEntry.toRoute<DescriptionKeyNav>()

        DescriptionKeyScreen(
            viewModel = viewModel,
            navController = navController,
            codeKey = route.codeKey
        )
    }
}
