/*
 * Registers the key-loading destination, rebuilds its typed LoadingKeysNav arguments from the back
 * stack entry, and passes them with the controller to the screen.
 */
package com.prinonex.key.nav.loadingUpdateKeyNavigations

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.prinonex.key.ui.loadingUpdateKey.loadingKeys.LoadingKeysScreen

fun NavGraphBuilder.navLoadingKeys(
    navController: NavController
) {
    composable<LoadingKeysNav> { backStackEntry ->
        val args = backStackEntry.toRoute<LoadingKeysNav>()
        // args holds the flag the caller navigated with, so navigating to LoadingKeysNav(true)
        // gives getMasterKey == true here.
        LoadingKeysScreen(navController, args)
    }
}
