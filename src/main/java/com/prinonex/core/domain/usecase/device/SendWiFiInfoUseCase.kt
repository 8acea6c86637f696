/*
 * Passes a map of string keys and values unchanged to the settings repository's sendWiFiInfo and
 * returns its result. Unlike its sibling use cases, it exposes the repository as a public
 * property.
 */
package com.prinonex.core.domain.usecase.device

import com.prinonex.core.domain.repository.DeviceSettingsRepository
import javax.inject.Inject

class SendWiFiInfoUseCase @Inject constructor(val deviceSettingsRepository: DeviceSettingsRepository) {
    suspend operator fun invoke(wiFiInfoMap: Map<String,String>) = deviceSettingsRepository.sendWiFiInfo(wiFiInfoMap)
}
