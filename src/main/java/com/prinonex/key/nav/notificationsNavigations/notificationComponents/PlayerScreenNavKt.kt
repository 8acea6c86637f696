/*
 * Registers the player screen destination in a navigation graph, rebuilding the PlayerScreenNav
 * route from the back stack entry and passing its fileName to PlayerScreenView.
 */
package com.prinonex.key.nav.notificationsNavigations.notificationComponents

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.prinonex.key.ui.notifications.screens.PlayerScreenView

fun NavGraphBuilder.navPlayerScreen(navController: NavController){
    composable<PlayerScreenNav> { backStackEntry ->
        val fileName = backStackEntry.toRoute<PlayerScreenNav>().fileName
        PlayerScreenView(navController, fileName)
    }
}
