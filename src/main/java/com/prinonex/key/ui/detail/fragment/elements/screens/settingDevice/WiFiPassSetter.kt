/*
 * A callback that stores a Wi-Fi password in the shared map under a one-based key, so index 0
 * writes "Pass1".
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice

import androidx.compose.runtime.MutableState

class WiFiPassSetter(
	private val wiFiInfoMap: MutableState<MutableMap<String, String>>,
	private val index: Int
) : Function1<String, Unit> {
	override fun invoke(pass: String) {
		wiFiInfoMap.value["Pass${index + 1}"] = pass
	}
}
