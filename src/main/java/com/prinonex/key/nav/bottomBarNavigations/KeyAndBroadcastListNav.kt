/*
 * Adds the keys-and-broadcasts list destination to a navigation graph, keyed by the
 * KeyAndBroadcastListNav route type, and hands the screen the caller's NavController.
 */
package com.prinonex.key.nav.bottomBarNavigations

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.prinonex.key.nav.elementsNavigations.KeyAndBroadcastListNav
import com.prinonex.key.ui.lists.screens.settings.KeysAndBroadcastsList
import com.prinonex.key.ui.lists.viewModels.KeyAndBroadcastViewModel

fun NavGraphBuilder.navKeyAndBroadcastList(navController: NavController) {
    composable<KeyAndBroadcastListNav> {
        // hiltViewModel() scopes the view model to this back stack entry, so it survives
        // recomposition and is cleared when the entry is popped.
        val keysAndBroadcastViewModel: KeyAndBroadcastViewModel = hiltViewModel()
        KeysAndBroadcastsList(
            viewModel = keysAndBroadcastViewModel,
            navController = navController
        )
    }
}
