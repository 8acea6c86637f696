/*
 * Registers the SettingDeviceNav destination in a Compose navigation graph, rendering
 * SettingDevice with a Hilt-provided view model and the uid decoded from the route.
 */
@file:JvmName("SettingDeviceNavKt")

package com.prinonex.key.nav.detailsNavigations.settingDeviceNavigations

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.SettingDevice
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingDeviceViewModel

fun NavGraphBuilder.navSettingDevice(navController: NavController) {
    composable<SettingDeviceNav>(
        enterTransition = null,
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = null,
    ) {
        val viewModel = hiltViewModel<SettingDeviceViewModel>()
        // toRoute rebuilds the SettingDeviceNav instance from this back stack entry's arguments,
        // so uid is the value the navigating caller passed.
        val args = it.toRoute<SettingDeviceNav>()

        SettingDevice(
            navController =  navController,
            viewModel = viewModel,
            uid = args.uid
        )
    }
}
