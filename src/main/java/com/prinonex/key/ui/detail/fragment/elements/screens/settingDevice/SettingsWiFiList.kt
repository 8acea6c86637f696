/*
 * Holds one Wi-Fi entry's title, stored name and password, plus placeholder texts.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice

data class SettingsWiFiList(
    val title: String,
    val name: String,
    val password: String,
    val placeholderName: String,
    val placeholderPass: String
)
