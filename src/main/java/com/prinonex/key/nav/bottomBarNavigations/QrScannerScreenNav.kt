/*
 * Adds the QR scanner destination for the QrScannerScreenNav route type, rendering ScannerScreen
 * with a Hilt-provided ScannerViewModel and the shared NavController.
 */
package com.prinonex.key.nav.bottomBarNavigations

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.prinonex.key.nav.elementsNavigations.QrScannerScreenNav
import com.prinonex.key.ui.scanner.screen.ScannerScreen
import com.prinonex.key.ui.scanner.viewmodel.ScannerViewModel

fun NavGraphBuilder.navQrScannerScreen(navController: NavController) {


    composable<QrScannerScreenNav> {

        // Obtained through hiltViewModel(), so one instance lives per back stack entry and is
        // cleared when this destination is popped.
        val scannerViewModel: ScannerViewModel = hiltViewModel()

        ScannerScreen(
            viewModel = scannerViewModel,
            navController = navController
        )
    }
}
