/*
 * Registers the technical support screen under the TechnicalSupportNav route and builds it with a
 * Hilt-provided view model and the shared NavController.
 */
@file:JvmName("TechnicalSupportNavKt")

package com.prinonex.login.nav.enterPinCodeNavigations.navigationComponents

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.prinonex.login.ui.help.screen.TechnicalSupportScreen
import com.prinonex.login.ui.help.viewModel.TechnicalSupportViewModel

fun NavGraphBuilder.navTechnicalSupport(navController: NavController) {
    composable<TechnicalSupportNav> {
        // hiltViewModel scopes the view model to this back stack entry, so it survives
        // recomposition and is cleared when the entry is popped.
        val model = hiltViewModel<TechnicalSupportViewModel>()
        TechnicalSupportScreen(navController, model)
    }
}
