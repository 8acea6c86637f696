/*
 * Reacts to critical states pushed by the view model: a long-lived collector maps each code to an
 * action, and an information dialog ends the session. Code "11" opens the key list with the ad
 * dialog, "12" stores the message and raises the dialog, and "13" blocks keys and opens the key
 * list in logout mode; "10", null and other codes do nothing. The OK button and a five-second
 * timer both run the same logout path: clear the Photo and VideoArchive cache folders, delete ad
 * images, log out and go to Login.
 */
package com.prinonex.ip_smd.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.prinonex.core.navigation.ModuleGraphNavigations
import com.prinonex.ip_smd.R
import com.prinonex.ip_smd.viewModel.MainActivityViewModel
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.key.ui.UniversalDialog
import java.io.File
import kotlinx.coroutines.delay

@Composable
fun HandlingCriticality(
    navController: NavController,
    viewModel: MainActivityViewModel,
    context: Context
) {
    var errorMessage by remember { mutableStateOf("") }
    var showAuthorizeDialog by remember { mutableStateOf(false) }

    // Keyed on Unit, so one collector runs for as long as this composable stays composed.
    LaunchedEffect(Unit) {
        viewModel.criticalData.collect { criticalData ->
            when (criticalData?.critical) {
                "10" -> {
                }

                "11" -> {
                    // Fires only at exactly 5: a counter of 5 navigates and resets to 0, while 4
                    // or 6 do nothing.
                    if (viewModel.numberVisitApp == 5) {
                        viewModel.numberVisitApp = 0
                        navController.navigate(
                            KeyListNav(
                                showAdDialog = true
                            )
                        )
                    }
                }

                "12" -> {
                    errorMessage = criticalData?.errorMessage ?: ""
                    showAuthorizeDialog = true
                }

                "13" -> {
                    viewModel.blockKeys()
                    navController.navigate(
                        KeyListNav(
                            logout = true
                        )
                    )
                }
            }
        }
    }

    if (showAuthorizeDialog) {
        val text = stringResource(R.string.button_ok)
        UniversalDialog(
            message = errorMessage,
            title = stringResource(R.string.information),
            namePositiveButton = text,
            onPositiveClick = {
                viewModel.cleanCache(listOf(
                    File("${context.cacheDir?.absolutePath}/Photo"),
                    File("${context.cacheDir?.absolutePath}/VideoArchive")
                ))
                viewModel.deleteAdImages()
                viewModel.logout()
                showAuthorizeDialog = false
                navController.navigate(
                    route = ModuleGraphNavigations.Login
                ) {
                    // popUpTo(0) pops the whole back stack, so Login is left as the only screen.
                    popUpTo(0)
                }
            }
        )

        // Lives inside the if block, so when OK sets the flag false the effect leaves composition
        // and its pending delay is cancelled, keeping logout from running twice.
        LaunchedEffect(showAuthorizeDialog) {
            if (showAuthorizeDialog) {
                delay(5000)
                showAuthorizeDialog = false
                viewModel.cleanCache(listOf(
                    File("${context.cacheDir?.absolutePath}/Photo"),
                    File("${context.cacheDir?.absolutePath}/VideoArchive")
                ))
                viewModel.deleteAdImages()
                viewModel.logout()
                navController.navigate(
                    route = ModuleGraphNavigations.Login
                ) {
                    popUpTo(0)
                }
            }
        }
    }
}
