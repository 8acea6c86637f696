/*
 * Gives the content type of each Wi-Fi settings row: it reads items[index], so a bad index throws,
 * and it returns null for every valid index.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice

class SettingDeviceContentType(
    private val items: MutableList<SettingsWiFiList>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return items[index].let {
            null
        }
    }
}
