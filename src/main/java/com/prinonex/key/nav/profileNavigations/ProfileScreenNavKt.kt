/*
 * Registers the profile destination on a navigation graph, keyed by the route type. When the
 * destination is shown, it gets a LogoutViewModel from Hilt and passes it, with the controller, to
 * ProfileScreen.
 */
@file:JvmName("ProfileScreenNavKt")

package com.prinonex.key.nav.profileNavigations

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.prinonex.key.ui.logout.ProfileScreen
import com.prinonex.key.ui.logout.viewmodel.LogoutViewModel

fun NavGraphBuilder.navProfileScreen(navController: NavController) {
    composable<ProfileScreenNav> {
        // hiltViewModel() scopes the instance to this back stack entry.
        val model: LogoutViewModel = hiltViewModel()
        ProfileScreen(navController, model)
    }
}
