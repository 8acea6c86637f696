/*
 * Adds the consent-processing destination to a navigation graph. When its route is reached, the
 * destination renders the consent screen with the shared controller and a Hilt-provided view
 * model.
 */
@file:JvmName("ConsentProcessingNavKt")

package com.prinonex.login.nav.consentProcessingNavigations

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.prinonex.login.ui.consentProcessing.ConsentProcessing
import com.prinonex.login.ui.consentProcessing.ConsentProcessingViewModel

fun NavGraphBuilder.navConsentProcessing(
    navController: NavController
) {
    composable<ConsentProcessingNav> {
        // When called inside composable, hiltViewModel scopes the view model to this destination's
        // back-stack entry.
        val viewModel: ConsentProcessingViewModel = hiltViewModel()

        ConsentProcessing(
            navController = navController,
            viewModel = viewModel
        )
    }
}
