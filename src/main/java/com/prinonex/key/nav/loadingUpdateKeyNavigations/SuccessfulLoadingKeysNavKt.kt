/*
 * Registers the success destination, decoding SuccessfulLoadingKeyNav from the back stack entry
 * and passing it with the controller to the success screen.
 */
package com.prinonex.key.nav.loadingUpdateKeyNavigations

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.prinonex.key.ui.loadingUpdateKey.successfulLoadingKey.SuccessfulLoadingKeysScreen

fun NavGraphBuilder.navSuccessfulLoadingKey(
    navController: NavController
) {
    composable<SuccessfulLoadingKeyNav> { backStackEntry ->
        val args = backStackEntry.toRoute<SuccessfulLoadingKeyNav>()
        // The screen gets the getMasterKey value exactly as the navigating caller set it in the
        // route.
        SuccessfulLoadingKeysScreen(navController,args)
    }
}
