/*
 * Places the preferences top bar, handing it the navigation controller and the shared view model
 * unchanged.
 */
package com.prinonex.key.ui.lists.screens.settings

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.prinonex.key.nav.elementsNavigations.topBars.PreferencesTopBar
import com.prinonex.key.ui.lists.viewModels.KeyAndBroadcastViewModel

// TopBar content
internal class TopBarContent(
    private val navController: NavController,
    private val viewModel: KeyAndBroadcastViewModel
) {
    @Composable
    operator fun invoke() {
        // This holds no state of its own.
        PreferencesTopBar(
            navController = navController,
            viewModel = viewModel,
        )
    }
}
