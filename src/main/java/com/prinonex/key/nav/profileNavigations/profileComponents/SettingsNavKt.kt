/*
 * Registers the settings destination under the SettingsNav route, so navigating to that object
 * shows SettingsView with the passed controller.
 */
@file:JvmName("SettingsNavKt")

package com.prinonex.key.nav.profileNavigations.profileComponents

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.prinonex.key.ui.logout.settings.SettingsView

fun NavGraphBuilder.navSettingsScreen(navController: NavController) {
    composable<SettingsNav> {
        SettingsView(navController)
    }
}
