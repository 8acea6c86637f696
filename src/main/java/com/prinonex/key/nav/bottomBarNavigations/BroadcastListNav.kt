/*
 * Registers the broadcast list destination in a navigation graph, keyed by its typed route class.
 */
package com.prinonex.key.nav.bottomBarNavigations

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.prinonex.key.nav.elementsNavigations.BroadcastListNav
import com.prinonex.key.ui.lists.screens.broadcast.BroadcastList
import com.prinonex.key.ui.lists.viewModels.BroadcastsListViewModel

fun NavGraphBuilder.navBroadcastList(navController: NavController) {
    composable<BroadcastListNav>{
        // The view model is scoped to this destination's back stack entry and is kept until the
        // entry is popped.
        val model = hiltViewModel<BroadcastsListViewModel>()
        BroadcastList(navController = navController, viewModel = model)
    }
}
