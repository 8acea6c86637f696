package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.composables.core.rememberMenuState
import com.prinonex.key.R
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.elements.DropDownMenu
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.elements.WiFiInfoText
import com.prinonex.key.ui.theme.grayField
import com.prinonex.key.ui.theme.greenSwitch
import com.prinonex.key.ui.theme.redCheckBox
import com.prinonex.key.ui.theme.white

/**
 * The time zones offered. Only the digits of the choice are sent to the device, so the list holds
 * the offsets east of UTC.
 */
private val gmtList = (0..12).map { "UTC+$it" }

/**
 * The title at the top of the device settings list.
 */
@Composable
fun SettingDeviceHeader() {
    Text(
        text = stringResource(R.string.device_configuration),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 6.dp),
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp
    )
}

/**
 * The save button is laid over the screen by SettingDevice itself, so the bar holds nothing.
 */
@Composable
fun SettingDeviceBottomBar() {
}

/**
 * The device's time zone, picked from gmtList; the choice is written to the caller's state. The device
 * keeps only the hours (SettingDevice sends the digits), so a value read from it shows as its gmtList entry.
 */
@Composable
fun GmtSetting(gmt: MutableState<String>) {
    HorizontalDivider(thickness = 1.dp, color = grayField)
    val state = rememberMenuState(false)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(stringResource(R.string.time_zone), fontWeight = FontWeight.Bold, fontSize = 16.sp)
        DropDownMenu(state = state, selectedItem = "UTC+" + gmt.value.filter { it.isDigit() }, options = gmtList) {
            gmt.value = it
        }
    }
}

/**
 * Whether the device rings its bell; the switch writes to the caller's state.
 */
@Composable
fun RingingSetting(ringing: MutableState<Boolean>) {
    HorizontalDivider(thickness = 1.dp, color = grayField)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(stringResource(R.string.door_ringer), fontWeight = FontWeight.Bold, fontSize = 16.sp)
        Switch(
            checked = ringing.value,
            onCheckedChange = { ringing.value = it },
            modifier = Modifier.scale(1.5f),
            colors = SwitchDefaults.colors(
                checkedThumbColor = white.copy(alpha = 1f),
                checkedTrackColor = greenSwitch,
                checkedTrackAlpha = 0.9f
            )
        )
    }
}

/**
 * One stored Wi-Fi network of the device: its name and password fields write into wiFiInfoMap
 * under the row's 1-based keys.
 */
@Composable
fun SettingDeviceWiFiItem(index: Int, item: SettingsWiFiList, wiFiInfoMap: MutableState<MutableMap<String, String>>) {
    HorizontalDivider(thickness = 1.dp, color = grayField)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(item.title, fontWeight = FontWeight.Bold, fontSize = 16.sp)
        Spacer(Modifier.height(5.dp))
        WiFiInfoText(item.name, item.placeholderName, WiFiSsidSetter(wiFiInfoMap, index))
        Spacer(Modifier.height(5.dp))
        WiFiInfoText(item.password, item.placeholderPass, WiFiPassSetter(wiFiInfoMap, index))
    }
}

/**
 * One network row of the Wi-Fi screen. Once the device has taken the settings every row says so;
 * the device's error is shown once, on the first row.
 */
@Composable
fun SettingWiFiSSIDItems(
    item: SettingsWiFiList,
    onSsidChanged: (String) -> Unit,
    onPassChanged: (String) -> Unit,
    successSendWiFi: Boolean,
    showErrorMessage: String,
    index: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 12.dp, end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (index == 0 && showErrorMessage != "") {
            Text(showErrorMessage, color = redCheckBox, fontSize = 14.sp)
            Spacer(Modifier.height(5.dp))
        }
        Text(item.title, color = white, fontWeight = FontWeight.Bold, fontSize = 16.sp)
        Spacer(Modifier.height(5.dp))
        WiFiInfoText(item.name, item.placeholderName, onSsidChanged)
        Spacer(Modifier.height(5.dp))
        WiFiInfoText(item.password, item.placeholderPass, onPassChanged)
        if (successSendWiFi) {
            Spacer(Modifier.height(5.dp))
            Text(stringResource(R.string.saved, item.title), color = greenSwitch, fontSize = 14.sp)
        }
    }
}
