/*
 * Draws the settings page body from shared MutableState flags. While getData is true, only a
 * centered pink progress spinner shows. Once it turns false, the list of keys and broadcasts
 * appears, with the select-key-or-video dialog added whenever showSettingsAlert is true. These
 * states are read here, so flipping either one elsewhere recomposes the page into the matching
 * form.
 */
package com.prinonex.key.ui.lists.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.lists.viewModels.KeyAndBroadcastViewModel
import com.prinonex.key.ui.theme.pink
import java.io.File

// Content of settings page
internal class SettingsListContent(
    // List of keys and broadcast
    private val items: MutableState<List<GeneralList>>,
    private val navController: NavController,
    private val optionsFile: Map<String, File?>,
    private val viewModel: KeyAndBroadcastViewModel,
    private val getData: MutableState<Boolean>,
    // 'Select key or video' alert
    private val showSettingsAlert: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        if (getData.value) {
            // Loading
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    color = pink
                )
            }

        } else {
            if (showSettingsAlert.value) {
                // The positive button clears showSettingsAlert, so the dialog leaves on the next
                // recomposition; the list below stays composed while it shows.
                UniversalDialog(
                    stringResource(R.string.select_key_or_video),
                    stringResource(R.string.saveBtn),
                    onPositiveClick = { showSettingsAlert.value = false }
                )
            }
            // items is passed as the MutableState itself rather than its current value.
            SettingsKeyAndBroadcast(
                items = items,
                navController = navController,
                optionsFile = optionsFile,
                paddingValues = paddingValues,
                viewModel = viewModel
            )
        }
    }
}
