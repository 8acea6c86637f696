/*
 * Passes a device uid to the settings repository's regDeviceAWA and returns its result, suspending
 * until that call finishes.
 */
package com.prinonex.core.domain.usecase.device

import com.prinonex.core.domain.repository.DeviceSettingsRepository
import javax.inject.Inject

class RegDeviceAWAUseCase @Inject constructor(private val deviceRepository: DeviceSettingsRepository) {
    suspend operator fun invoke(uid: String) = deviceRepository.regDeviceAWA(uid)
}
