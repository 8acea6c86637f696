/*
 * Draws a Wi-Fi and device configuration card that is driven by three view model flows, each
 * collected as Compose state. Tapping the Wi-Fi row calls the view model, and the results come
 * back only through those flows. showIndicator swaps that row's content for a spinner. A true
 * itWorkAwaDeviceState is reset and then leads to SettingWiFiNav. showErrorDialog opens
 * CustomDialog, and every button in it clears that flag after its own action. openWifiSettings
 * opens the system Wi-Fi screen and falls back to the general settings screen.
 */
package com.prinonex.key.ui.detail.fragment.elements.cards

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.nav.detailsNavigations.settingDeviceNavigations.SettingDeviceNav
import com.prinonex.key.nav.detailsNavigations.settingDeviceNavigations.SettingWiFiNav
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.LightCheckDataTypography
import com.prinonex.key.ui.theme.pink

@Composable
fun DeviceConfigurationContent(
    navController: NavController,
    viewModel: KeyDetailViewModel,
    uid: String
) {
    val context = LocalContext.current
    // Each flow starts as false, so before its first emission there is no navigation, no dialog
    // and no spinner.
    val itWorkAwaDeviceState by viewModel.itWorkAwaDeviceState.collectAsState(initial = false)
    val showErrorDialog by viewModel.showErrorDialog.collectAsState(initial = false)
    val showIndicator by viewModel.showIndicator.collectAsState(initial = false)

    // The flag is cleared before navigating so that a later recomposition does not see true again
    // and push SettingWiFiNav a second time.
    if (itWorkAwaDeviceState) {
        viewModel.setItWorkAwaDeviceState(false)
        navController.navigate(SettingWiFiNav)
    }

    Row(
        modifier = Modifier
            .padding(10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.device_settings_wi_fi),
            modifier = Modifier
                .padding(start = 10.dp, top = 5.dp, bottom = 10.dp),
            color = black
        )
    }
    HorizontalDivider(thickness = 1.dp, color = gray)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The click does not navigate by itself; any navigation, spinner or error dialog
                // follows only from the view model updating the flows collected above.
                viewModel.itWorkAwaDevice()
            }
            .padding(10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // While the indicator shows, the row keeps its clickable modifier, so another tap calls
        // itWorkAwaDevice again.
        if (showIndicator) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = pink
            )
        } else {
            Icon(
                painter = painterResource(R.drawable.ic_settings_wi_fi),
                contentDescription = "WiFi",
                tint = pink
            )
            Text(
                text = stringResource(R.string.settings_wi_fi),
                modifier = Modifier
                    .padding(start = 10.dp, top = 5.dp, end = 5.dp, bottom = 5.dp),
                color = black,
                textAlign = TextAlign.Center
            )
        }
    }
    HorizontalDivider(thickness = 1.dp, color = gray)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Unlike the Wi-Fi row, this row navigates at once and passes the caller's uid as
                // the destination argument.
                navController.navigate(SettingDeviceNav(uid))
            }
            .padding(10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_device_configuration),
            contentDescription = "Settings device",
            tint = pink
        )
        Text(
            text = stringResource(R.string.device_settings),
            modifier = Modifier
                .padding(start = 10.dp, top = 5.dp, end = 5.dp, bottom = 5.dp),
            color = black
        )
    }

    // Dismissing the dialog and the first button only clear the flag. The other two buttons first
    // open Wi-Fi settings or SettingWiFiNav, then clear it so the dialog closes on the next
    // recomposition.
    if (showErrorDialog) {
        CustomDialog(
            message = stringResource(R.string.wifi_connect_warning),
            onDismiss = { viewModel.setShowErrorDialog(false) },
            onButton1Click = { viewModel.setShowErrorDialog(false) },
            onButton2Click = {
                openWifiSettings(context)
                viewModel.setShowErrorDialog(false)
            },
            onButton3Click = {
                navController.navigate(SettingWiFiNav)
                viewModel.setShowErrorDialog(false)
            })
    }
}

/**
 * Shows the message centered above three full-width buttons stacked in a fixed order, with a
 * divider above each one. The first is labelled cancel, the second open settings and the third
 * device settings. The callbacks are tied to those positions, so reordering the buttons changes
 * which action each label triggers. onDismiss runs when the dialog is dismissed without pressing a
 * button.
 */
@Composable
fun CustomDialog(
    message: String,
    onDismiss: () -> Unit,
    onButton1Click: () -> Unit,
    onButton2Click: () -> Unit,
    onButton3Click: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HorizontalDivider(thickness = 1.dp, color = gray)
                TextButton(
                    onClick = onButton1Click,
                    modifier = Modifier
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                ) {
                    Text(LocalContext.current.getString(R.string.cancel))
                }
                HorizontalDivider(thickness = 1.dp, color = gray)
                TextButton(
                    onClick = onButton2Click,
                    modifier = Modifier
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    Text(LocalContext.current.getString(R.string.open_settings))
                }
                HorizontalDivider(thickness = 1.dp, color = gray)
                TextButton(
                    onClick = onButton3Click,
                    modifier = Modifier
                        .fillMaxWidth()
                    ,
                    shape = RoundedCornerShape(12.dp)
                ) {
                    Text(LocalContext.current.getString(R.string.device_settings))
                }
            }
        },
        text = {
            Text(
                text = message,
                textAlign = TextAlign.Center,
                style = LightCheckDataTypography.body1
            )
        },
        shape = RoundedCornerShape(12.dp)
    )
}

/**
 * Any exception from the Wi-Fi settings launch, such as no activity handling that action, leads to
 * a second launch of the general settings screen. An exception from that fallback launch is not
 * caught and reaches the caller.
 */
private fun openWifiSettings(context: Context) {
    try {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        // FLAG_ACTIVITY_NEW_TASK allows the launch when the context passed in is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    } catch (_: Exception) {
        // This fallback intent has no FLAG_ACTIVITY_NEW_TASK, so it relies on the context being
        // able to start an activity without that flag.
        val intent = Intent(Settings.ACTION_SETTINGS)
        context.startActivity(intent)
    }
}
