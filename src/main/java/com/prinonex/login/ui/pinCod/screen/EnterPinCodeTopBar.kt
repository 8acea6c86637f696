/*
 * Renders the shared UniversalTopBar with the localized authorization title for the pin-code
 * screen, passing the given NavController through unchanged.
 */
package com.prinonex.login.ui.pinCod.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.prinonex.login.R
import com.prinonex.login.ui.utils.UniversalTopBar

@Composable
internal fun EnterPinCodeTopBar(navController: NavController) {
    UniversalTopBar(
        navController = navController,
        title = stringResource(R.string.authorization)
    )
}
