/*
 * Passes the uid to the settings repository's getParam and returns its result unchanged,
 * suspending until that call completes.
 */
package com.prinonex.core.domain.usecase.device

import com.prinonex.core.domain.repository.DeviceSettingsRepository
import javax.inject.Inject

class GetParamUseCase @Inject constructor(private val deviceRepository: DeviceSettingsRepository) {
    suspend operator fun invoke(uid: String) = deviceRepository.getParam(uid)
}
