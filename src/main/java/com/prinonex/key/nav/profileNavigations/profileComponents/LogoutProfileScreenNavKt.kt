/*
 * Adds the logout profile destination to a navigation graph, handing LogoutProfileScreen the
 * controller, a Hilt-provided LogoutViewModel and the caller's success callback.
 */
@file:JvmName("LogoutProfileScreenNavKt")

package com.prinonex.key.nav.profileNavigations.profileComponents

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.prinonex.key.ui.logout.LogoutProfileScreen
import com.prinonex.key.ui.logout.viewmodel.LogoutViewModel

fun NavGraphBuilder.navLogoutProfileScreen(
    navController: NavController,
    onLogoutSuccess:()->Unit
) {
    composable<LogoutProfileScreenNav> {
        // hiltViewModel scopes this model to the destination's back stack entry, so recomposition
        // reuses the same instance.
        val model: LogoutViewModel = hiltViewModel()
        LogoutProfileScreen(navController, model,onLogoutSuccess = onLogoutSuccess)
    }
}
