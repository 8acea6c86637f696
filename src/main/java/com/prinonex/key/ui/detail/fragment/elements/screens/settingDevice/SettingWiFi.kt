/*
 * Shows a settings screen where the user enters up to three Wi-Fi network names and passwords and
 * saves them through SettingWiFiViewModel. Each entry from getSettingsWiFiList becomes one input
 * row, and each row's callbacks write trimmed text into a remembered map under keys built from the
 * row's position. The Save button launches sendWiFiInfo with that map in a coroutine scoped to
 * this composition. Three view-model flows feed the UI: showIndicator swaps the button label for a
 * spinner, and successSendWiFi and showErrorMessage are passed unchanged to every row.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.topBars.UniversalTopBar
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.elements.getSettingsWiFiList
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingWiFiViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.header
import com.prinonex.key.ui.theme.white

import kotlinx.coroutines.launch

/**
 * The map keys must match the strings built in the row callbacks, where index 0 yields "Ssid1" and
 * "Pass1". A fourth row would write "Ssid4", a key that is not preset.
 */
const val PASS1 = "Pass1"
const val PASS2 = "Pass2"
const val PASS3 = "Pass3"
const val SSID1 = "Ssid1"
const val SSID2 = "Ssid2"
const val SSID3 = "Ssid3"

@Composable
fun SettingWiFi(navController: NavController, viewModel: SettingWiFiViewModel) {

    // The size of this list sets how many input rows appear. The list is fetched again on every
    // recomposition.
    val items = getSettingsWiFiList()
    // Coroutines launched from this scope are cancelled when the screen leaves composition, so a
    // save in progress stops if the user navigates away.
    val scope = rememberCoroutineScope()
    // Starts as false before the flow emits, so the button first shows the Save text.
    val showIndicator by viewModel.showIndicator.collectAsState(initial = false)
    // Entered network names and passwords, keyed "Ssid1".."Ssid3" and "Pass1".."Pass3"; kept
    // across recompositions, so a second save still sends what was entered.
    val wiFiInfoMap = remember { mutableMapOf(
        SSID1 to "",
        PASS1 to "",
        SSID2 to "",
        PASS2 to "",
        SSID3 to "",
        PASS3 to ""
    ) }
    val successSendWiFi by viewModel.successSendWiFi.collectAsState(initial = false)
    // An empty string is the starting value until the view model reports an error.
    val showErrorMessage by viewModel.showErrorMessage.collectAsState(initial = "")

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = background,
        content = {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    UniversalTopBar(
                        navController = navController,
                        title = stringResource(id = R.string.settings_wi_fi)
                    )
                },
                bottomBar = {},
                containerColor = background,
                content = { scaffoldPadding ->
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(scaffoldPadding),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Rows are keyed by position, and the same index picks the map keys. For
                        // example, the second item writes "Ssid2" and "Pass2".
                        itemsIndexed(
                            items,
                            key = { index, _ ->
                                index
                            },
                        ) { index, item ->
                            SettingWiFiSSIDItems(
                                item,
                                onSsidChanged = { name ->
                                    wiFiInfoMap["Ssid${index + 1}"] =
                                        name.trim()
                                },
                                onPassChanged = { pass ->
                                    wiFiInfoMap["Pass${index + 1}"] =
                                        pass.trim()
                                },
                                successSendWiFi,
                                showErrorMessage,
                                index
                            )
                        }
                        // Added after all Wi-Fi rows, so the Save button always comes last in the
                        // list.
                        item {
                            // The container and content colours are both header. The text and
                            // spinner below set white explicitly, so they do not rely on
                            // contentColor.
                            Button(
                                modifier = Modifier
                                    .padding(top = 150.dp)
                                    .clip(
                                        RoundedCornerShape(15.dp)
                                    ),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = header,
                                    contentColor = header
                                ),
                                onClick = {
                                    scope.launch {
                                        // Receives the remembered map itself, holding the latest
                                        // trimmed entries. Fields the user never touched are still
                                        // empty strings. Each click launches a separate coroutine.
                                        viewModel.sendWiFiInfo(
                                            wiFiInfoMap
                                        )
                                    }
                                },
                                content = {
                                    if (!showIndicator) {
                                        // Shown whenever showIndicator is false, which includes
                                        // before the first emission.
                                        Text(
                                            text = stringResource(id = R.string.save),
                                            color = white,
                                            fontSize = 15.sp
                                        )
                                    } else {
                                        // Replaces the label at 30 dp while showIndicator is true,
                                        // keeping the button in place during the send.
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(30.dp),
                                            color = white
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
            )
        }
    )
}
