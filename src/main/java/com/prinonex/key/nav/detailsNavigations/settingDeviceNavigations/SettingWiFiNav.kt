/*
 * Declares an argument-free route object for the Wi-Fi settings screen and registers it in the
 * navigation graph, showing SettingWiFi with a Hilt-provided view model.
 */
package com.prinonex.key.nav.detailsNavigations.settingDeviceNavigations

import kotlinx.serialization.Serializable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.SettingWiFi
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingWiFiViewModel

@Serializable
object SettingWiFiNav

fun NavGraphBuilder.navSettingWiFi(navController: NavController) {
    // The empty typeMap and deepLinks suit a route object with no arguments and no deep links.
    composable<SettingWiFiNav>(
        typeMap = mapOf(),
        deepLinks = listOf(),
        enterTransition = null,
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = null,
        sizeTransform = null
    ) {
        // hiltViewModel scopes the view model to this back stack entry.
        val viewModel = hiltViewModel<SettingWiFiViewModel>()
        SettingWiFi(navController, viewModel)
    }
}
