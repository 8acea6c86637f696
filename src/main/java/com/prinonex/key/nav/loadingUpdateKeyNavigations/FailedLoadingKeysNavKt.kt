/*
 * Registers the failed-loading destination in a navigation graph, keyed by the FailedLoadingKeyNav
 * route type, and hands the controller to its screen.
 */
package com.prinonex.key.nav.loadingUpdateKeyNavigations

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.prinonex.key.ui.loadingUpdateKey.failedLoadingKey.FailedLoadingKeyScreen

fun NavGraphBuilder.navFailedLoadingKey(
    navController: NavController
) {
    // No arguments are decoded, since the route is an object with no fields.
    composable<FailedLoadingKeyNav> {
        FailedLoadingKeyScreen(navController)
    }
}
