/*
 * Advances a percentage counter in phases. When keys and broadcasts have both loaded, it sends
 * logs and opens the success screen. The flags are read only after the first phase, so changes
 * after that point are not seen within one call.
 */
package com.prinonex.key.ui.loadingUpdateKey.loadingKeys

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.prinonex.key.nav.loadingUpdateKeyNavigations.LoadingKeysNav
import com.prinonex.key.nav.loadingUpdateKeyNavigations.SuccessfulLoadingKeyNav
import kotlinx.coroutines.delay

suspend fun loadingProgress(
    viewModel: LoadingKeysViewModel,
    navController: NavController,
    navData: LoadingKeysNav,
    currentProgress: MutableIntState,
    successfulLoadingKeys: State<Boolean>,
    successfulLoadingBroadcast: State<Boolean> ) {

    // From 0, this takes 50 steps of 30 ms, about 1.5 seconds. A counter already at 50 or above
    // skips this loop.
    while (currentProgress.intValue < 50) {
        currentProgress.intValue +=1
        delay(30)
    }

    if(successfulLoadingKeys.value || successfulLoadingBroadcast.value)
        // With no delay in this loop, the jump to 80 is immediate.
        while (currentProgress.intValue < 80) { currentProgress.intValue +=1 }


    if(successfulLoadingKeys.value && successfulLoadingBroadcast.value) {
        // From 80, this takes 20 steps of 20 ms, about 0.4 seconds.
        while (currentProgress.intValue < 100) {
            currentProgress.intValue +=1
            delay(20)
        }

        viewModel.tryToSendAllLogs()
        navController.navigate(SuccessfulLoadingKeyNav(navData.getMasterKey)) { popUpTo(LoadingKeysNav()) { inclusive = true } }
    }
}
