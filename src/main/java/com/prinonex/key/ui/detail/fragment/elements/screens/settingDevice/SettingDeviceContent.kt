/*
 * Renders a device settings screen from state objects that the caller creates and passes in. On
 * each composition it shows either a loading spinner or a scrolling list of settings rows,
 * depending on the progress flag. Every row is built from one or more of the shared state holders,
 * so edits in a row land in state the caller can read back. Wi-Fi rows are generated from a list,
 * while all other rows are fixed items. An error dialog is drawn on top whenever the error text is
 * non-empty, and confirming it calls the view model and navigates back.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingDeviceViewModel
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.whiteBlend

/**
 * Holds references to state it does not create, and reads them during composition, so any change
 * to these holders by the view model or a row triggers recomposition of this screen.
 */
class SettingDeviceContent(
    private val showProgressIndicator: MutableState<Boolean>,
    private val autoOpen: MutableState<String>,
    private val lifeAutoOpen: MutableIntState,
    private val viewModel: SettingDeviceViewModel,
    private val blockFrom: MutableState<String>,
    private val blockTo: MutableState<String>,
    private val switchState: MutableState<Boolean>,
    private val gmt: MutableState<String>,
    private val ringing: MutableState<Boolean>,
    private val typePanel: MutableState<String>,
    private val typePanelList: MutableState<List<String>>,
    private val wiFiList: MutableState<List<SettingsWiFiList>>,
    private val wiFiInfoMap: MutableState<MutableMap<String, String>>,
    private val showErrorMessage: State<String>,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // While the progress flag is true, only the centred spinner is composed and none of the
        // settings rows exist.
        if (!showProgressIndicator.value) {
            // The list state is remembered inside this branch only, so showing the spinner drops
            // it and the list returns scrolled to the top.
            val state = rememberLazyListState()
            // The top padding adds 15dp to the scaffold's inset, so a 64dp inset gives 79dp. The
            // list then fills 85% of the remaining height.
            LazyColumn(
                modifier = Modifier.padding(
                    top = paddingValues.calculateTopPadding() + 15.dp,
                    start = 12.dp,
                    end = 12.dp
                ).fillMaxHeight(0.85f).background(whiteBlend, shape.medium),
                state = state,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                item {
                    SettingDeviceHeader()
                }

                item {
                    with(SettingDeviceAutoOpenItem(autoOpen)) { invoke() }
                }

                item {
                    with(SettingDeviceLifeAutoOpenItem(lifeAutoOpen)) { invoke() }
                }

                item {
                    with(SettingDeviceItemContent(viewModel, blockFrom, blockTo, switchState)) { Content() }
                }

                item {
                    GmtSetting(gmt)
                }

                item {
                    RingingSetting(ringing)
                }

                item {
                    DeviceTypeItem(typePanel, typePanelList)
                }

                // Adds one row per Wi-Fi entry with its position index. Every row receives the
                // same wiFiInfoMap holder.
                itemsIndexed(wiFiList.value) { index, item ->
                    SettingDeviceWiFiItem(index, item, wiFiInfoMap)
                }


            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator(color = pink)
            }
        }

        // Runs after either branch, so the dialog can cover the list or the spinner. An empty
        // string means there is no error to show.
        showErrorMessage.value.let { value ->
            if (value != "")
                // The positive button first calls setShowErrorMessage on the view model and then
                // pops the back stack, leaving this screen.
                UniversalDialog(
                    message = value,
                    namePositiveButton = stringResource(id = R.string.resume_dialog),
                    title = stringResource(R.string.title_dialog),
                    onPositiveClick = {
                        viewModel.setShowErrorMessage()
                        navController.popBackStack()
                    }
                )
        }
    }
}
