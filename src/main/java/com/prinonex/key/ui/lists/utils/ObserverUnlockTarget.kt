/*
 * Turns the results of a door-open attempt into navigation from the key list screen. Two separate
 * sources drive it. One is the view model's unlockTarget LiveData, watched by an observer that is
 * registered by hand. The other is the bluetoothState flow, watched by an effect that restarts
 * whenever its value changes. Each source sends the user to the success screen or the failure
 * screen, and loading states do not navigate.
 */
package com.prinonex.key.ui.lists.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.prinonex.core.data.Resource
import com.prinonex.core.domain.entity.Key
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.key.nav.openDoorNavigations.FailedOpenDoorScreenNav
import com.prinonex.key.nav.openDoorNavigations.SuccessfulOpenDoorScreenNav
import com.prinonex.key.ui.bluetooth.BluetoothStatus
import com.prinonex.key.ui.lists.viewModels.KeyListViewModel

@Composable
fun ObserverUnlockTarget(
    navController: NavController, viewModel: KeyListViewModel
) {
    val state by viewModel.bluetoothState.collectAsState()
    // One observer while this composable is on screen: it is added once, not at every
    // recomposition, and removed when the composable leaves.
    DisposableEffect(viewModel) {
        val observer = Observer<Resource<Key?>?> { resource ->
            when (resource) {
                is Resource.Success -> {
                    // A success whose key or code is null is ignored, so it neither resets the
                    // target nor navigates.
                    resource.data?.code?.let { code ->
                        viewModel.resetUnlockTarget()
                        // The target is reset before navigating, which sets unlockTarget back to
                        // null, so this result is not handled a second time.
                        navController.navigate(
                            SuccessfulOpenDoorScreenNav(
                                codeKey = code,
                                countOpens = viewModel.getOpenCounts(),
                                isOpenAwaKey = resource.isOpenAwaKey
                            )
                        ) {
                            // Removes the key list and every screen above it from the back stack,
                            // so pressing back on the success screen does not return to the list.
                            popUpTo(KeyListNav()) {
                                inclusive = true
                            }
                        }
                    }
                }

                is Resource.Error -> {
                    viewModel.resetUnlockTarget()
                    // Unlike success, this keeps the back stack as it is, and missing key fields
                    // or a missing message become empty strings.
                    navController.navigate(
                        FailedOpenDoorScreenNav(
                            keyTitle = resource.data?.title ?: "",
                            errorMessage = (resource.exception?.message ?: ""),
                            specialAccess = resource.data?.specialAccess ?: "",
                            codeKey = resource.data?.code ?: ""
                        )
                    )
                }

                is Resource.Loading -> {

                }

                is Resource.LoadSuccess -> {

                }

                // The value before any open and after a reset.
                null -> Unit
            }
        }
        viewModel.unlockTarget.observeForever(observer)
        onDispose { viewModel.unlockTarget.removeObserver(observer) }
    }

    // Runs again on each new bluetooth status, and each run hides the open-door controller before
    // acting.
    LaunchedEffect(
        key1 = state,
    ) {
        // The pending key is read before the controller is hidden.
        val key = viewModel.bleKeyForOpenDoor
        viewModel.setShowControllerOpenDoor(false, null)
        val status = state
        when (status) {
            is BluetoothStatus.Send -> {
                // If no key is pending, a Send status does not navigate.
                key?.let {
                    navController.navigate(
                        SuccessfulOpenDoorScreenNav(
                            codeKey = it.code
                        )
                    )
                }
            }

            is BluetoothStatus.Error -> {
                // The error message is taken from the flow's current value, not from the captured
                // status.
                navController.navigate(
                    FailedOpenDoorScreenNav(
                        keyTitle = key?.title ?: "",
                        errorMessage = viewModel.bluetoothState.value.exception?.message
                            ?: "",
                        specialAccess = key?.specialAccess ?: "",
                        codeKey = key?.code ?: ""
                    )
                )
            }

            else -> {
            }
        }

    }

}
