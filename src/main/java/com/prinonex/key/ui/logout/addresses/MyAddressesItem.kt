/*
 * Shows the warning message as a dialog centred in a full-size column inside a lazy list item.
 * Either dialog button clears the warning in the view model and then leaves the screen, so the
 * dialog cannot stay on screen after it is answered.
 */
package com.prinonex.key.ui.logout.addresses

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.prinonex.key.R
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.logout.addresses.viewModel.AddressesViewModel

@Composable
fun LazyItemScope.MyAddressesItem(
    warningMessage:String,
    viewModel: AddressesViewModel,
    navController: NavController
){
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Both buttons run the same two steps. The message is set to empty first, and
        // MyAddressesContent adds this item only for a non-empty message, so the item drops out of
        // the list. The back stack is then popped, which leaves this screen.
        UniversalDialog(
            message = warningMessage,
            namePositiveButton = stringResource(R.string.cancel_button),
            title = stringResource(R.string.title_dialog),
            onPositiveClick = {
                viewModel.setWarningMessage("")
                navController.popBackStack()
            },
            onNegativeClick = {
                viewModel.setWarningMessage("")
                navController.popBackStack()
            }
        )
    }
}
