/*
 * Passes uid, index, SSID and password unchanged to the settings repository's setWiFi and returns
 * its result.
 */
package com.prinonex.core.domain.usecase.device

import com.prinonex.core.domain.repository.DeviceSettingsRepository
import javax.inject.Inject

class SetWiFiUseCase @Inject constructor(private val deviceRepository: DeviceSettingsRepository) {
    suspend operator fun invoke(uid: String, index: String, ssid: String, pass: String) = deviceRepository.setWiFi(uid, index, ssid, pass)
}
