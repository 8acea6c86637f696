/*
 * Registers the phone-entry destination in a navigation graph with every animated transition
 * disabled. Its content gets a Hilt-scoped view model, calls the supplied availability callback,
 * then shows the screen with the shared controller.
 */
@file:JvmName("EnterPhoneNavKt")

package com.prinonex.login.nav.enterPhoneNavigations

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.prinonex.login.ui.phone.screen.EnterPhoneScreen
import com.prinonex.login.ui.phone.viewmodel.EnterPhoneViewModel

fun NavGraphBuilder.navEnterPhone(
    navController: NavController,
    checkRustoreAvailability: ()-> Unit,
) {
    composable<EnterPhoneNav>(
        enterTransition = null,
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = null,
        sizeTransform = null
    ) {
        val enterPhoneViewModel = hiltViewModel<EnterPhoneViewModel>()
        // This is called directly in the composable body, so it runs again whenever this content
        // recomposes.
        checkRustoreAvailability()
        EnterPhoneScreen(navController, enterPhoneViewModel)
    }
}
