/*
 * Adds the failed open-door destination to a navigation graph, decoding FailedOpenDoorScreenNav
 * from the back stack entry and forwarding its fields to FailedOpenDoorScreen.
 */
package com.prinonex.key.nav.openDoorNavigations

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.prinonex.key.ui.lists.screens.keys.FailedOpenDoorScreen

fun NavGraphBuilder.navFailedOpenDoorScreen(navController: NavController) {
    composable<FailedOpenDoorScreenNav> { backStack ->
        val args = backStack.toRoute<FailedOpenDoorScreenNav>()
        // All four values are strings passed by position, so reordering the screen's parameters
        // would swap them without a compile error.
        FailedOpenDoorScreen(navController, args.keyTitle, args.errorMessage, args.specialAccess, args.codeKey)
    }
}
