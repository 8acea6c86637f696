/*
 * Passes a device uid to the settings repository's autoOpenAdd and returns whatever that suspend
 * call returns.
 */
package com.prinonex.core.domain.usecase.device

import com.prinonex.core.domain.repository.DeviceSettingsRepository
import javax.inject.Inject

class AutoOpenAddUseCase @Inject constructor(private val deviceRepository: DeviceSettingsRepository) {
    suspend operator fun invoke(uid: String) = deviceRepository.autoOpenAdd(uid)
}
