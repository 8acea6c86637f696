/*
 * A callback that stores a Wi-Fi network name in the shared map under a one-based key, so index 2
 * writes "Ssid3".
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice

import androidx.compose.runtime.MutableState

class WiFiSsidSetter(
	private val wiFiInfoMap: MutableState<MutableMap<String, String>>,
	private val index: Int
) : Function1<String, Unit> {
	override fun invoke(name: String) {
		wiFiInfoMap.value["Ssid${index + 1}"] = name
	}
}
