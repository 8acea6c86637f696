package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.elements

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.prinonex.key.R
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.SettingsWiFiList

// Builds the three Wi-Fi entries from the device map; empty values fall back to the default placeholder texts.
@Composable
fun getSettingsWiFiList(wiFiInfoMap: MutableState<MutableMap<String, String>>): List<SettingsWiFiList> = listOf(
    SettingsWiFiList(
        stringResource(R.string.wi_fi, 1),
        wiFiInfoMap.value["Ssid1"] ?: "",
        wiFiInfoMap.value["Pass1"] ?: "",
        (wiFiInfoMap.value["Ssid1"] ?: "").let { if (it.isEmpty()) stringResource(R.string.name_wi_fi, 1) else it },
        (wiFiInfoMap.value["Pass1"] ?: "").let { if (it.isEmpty()) stringResource(R.string.password_wi_fi) else it },
    ),
    SettingsWiFiList(
        stringResource(R.string.wi_fi, 2),
        wiFiInfoMap.value["Ssid2"] ?: "",
        wiFiInfoMap.value["Pass2"]?: "",
        (wiFiInfoMap.value["Ssid2"] ?: "").let { if (it.isEmpty()) stringResource(R.string.name_wi_fi, 2) else it },
        (wiFiInfoMap.value["Pass2"] ?: "").let { if (it.isEmpty()) stringResource(R.string.password_wi_fi) else it },
    ),
    SettingsWiFiList(
        stringResource(R.string.wi_fi, 3),
        wiFiInfoMap.value["Ssid3"] ?: "",
        wiFiInfoMap.value["Pass3"] ?: "",
        (wiFiInfoMap.value["Ssid3"] ?: "").let { if (it.isEmpty()) stringResource(R.string.name_wi_fi, 3) else it },
        (wiFiInfoMap.value["Pass3"] ?: "").let { if (it.isEmpty()) stringResource(R.string.password_wi_fi) else it },
    )
)
// Three empty Wi-Fi entries showing only the placeholder texts.
@Composable
fun getSettingsWiFiList(): List<SettingsWiFiList> = listOf(
    SettingsWiFiList(
        stringResource(R.string.wi_fi, 1),
        "",
        "",
        stringResource(R.string.name_wi_fi, 1),
        stringResource(R.string.password_wi_fi),
    ),
    SettingsWiFiList(
        stringResource(R.string.wi_fi, 2),
        "",
        "",
        stringResource(R.string.name_wi_fi, 2),
        stringResource(R.string.password_wi_fi),
    ),
    SettingsWiFiList(
        stringResource(R.string.wi_fi, 3),
        "",
        "",
        stringResource(R.string.name_wi_fi, 3),
        stringResource(R.string.password_wi_fi),
    )
)
