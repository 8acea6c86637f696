/*
 * Registers the PIN-code destination with transitions disabled and rebuilds its arguments. The
 * typed route is read back from the back-stack entry, and its string is decoded into a Phone. The
 * screen then gets that Phone along with the controller, a Hilt view model and the success
 * callback.
 */
@file:JvmName("EnterPinCodeNavKt")

package com.prinonex.login.nav.enterPinCodeNavigations

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.google.gson.Gson
import com.prinonex.core.domain.entity.Phone
import com.prinonex.login.ui.pinCod.screen.EnterPinCodeScreen
import com.prinonex.login.ui.pinCod.viewmodel.EnterPinCodeViewModel

fun NavGraphBuilder.navEnterPinCode(
    navController: NavController,
    onLoginSuccess: () -> Unit
) {
    composable<EnterPinCodeNav>(
        enterTransition = null,
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = null,
        sizeTransform = null
    ) { navBackStack ->
        val enterPinCodeViewModel = hiltViewModel<EnterPinCodeViewModel>()
        // toRoute rebuilds the EnterPinCodeNav instance from the arguments saved in this
        // back-stack entry.
        val route = navBackStack.toRoute<EnterPinCodeNav>()
        // The route carries the phone as a JSON-encoded string
        val phone = Gson().fromJson(route.numberPhone, Phone::class.java)

        EnterPinCodeScreen(navController, enterPinCodeViewModel, phone, onLoginSuccess)
    }
}
