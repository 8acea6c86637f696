/*
 * Shows the shared top bar titled with the device-settings string and passes the NavController
 * through to it.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.topBars.UniversalTopBar

class SettingDeviceTopBar(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(){
        UniversalTopBar(navController, stringResource(R.string.device_settings))
    }
}
