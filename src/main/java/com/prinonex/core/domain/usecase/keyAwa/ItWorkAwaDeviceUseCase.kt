/*
 * Wraps DeviceSettingsRepository.itWorkAwaDevice as an injectable suspend call with no arguments,
 * returning its Result of SendWiFiResponse unchanged.
 */
package com.prinonex.core.domain.usecase.keyAwa

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.lServersResponse.SendWiFiResponse
import com.prinonex.core.domain.repository.DeviceSettingsRepository

import javax.inject.Inject

class ItWorkAwaDeviceUseCase @Inject constructor(
    private val deviceSettingsRepository: DeviceSettingsRepository
) {
    suspend operator fun invoke(): Result<SendWiFiResponse> =
        deviceSettingsRepository.itWorkAwaDevice()
}
