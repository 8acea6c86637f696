/*
 * Builds the key for a row by passing the index and items[index] to the given key function, so a
 * bad index throws before key runs.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice

class SettingDeviceItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: MutableList<SettingsWiFiList>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
