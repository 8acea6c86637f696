/*
 * Registers two type-safe Compose destinations that share the given NavController: the receipt
 * screen is keyed by the GetReceiptNav object, and the QR scanner screen is keyed by
 * QrScannerReceiptNav and gets a Hilt-provided LogoutViewModel plus the room string from its
 * route.
 */
package com.prinonex.key.nav.profileNavigations.profileComponents.getReceipt

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.prinonex.key.ui.logout.QrScannerReceipt
import com.prinonex.key.ui.logout.receipt.GetReceipt
import com.prinonex.key.ui.logout.viewmodel.LogoutViewModel
import kotlinx.serialization.Serializable

@Serializable
object GetReceiptNav

fun NavGraphBuilder.navGetReceipt(navController: NavController) {
    composable<GetReceiptNav> {
        GetReceipt(navController)
    }
    composable<QrScannerReceiptNav> {
        val viewmodel = hiltViewModel<LogoutViewModel>()
        // toRoute rebuilds the serializable route from this back stack entry's arguments.
        val room = it.toRoute<QrScannerReceiptNav>()
        QrScannerReceipt(navController, viewmodel, room.room)
    }
}
