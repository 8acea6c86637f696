/*
 * Passes a device uid and seven setting strings to the settings repository's setParam, in the same
 * order, and returns its result.
 */
package com.prinonex.core.domain.usecase.device

import com.prinonex.core.domain.repository.DeviceSettingsRepository
import javax.inject.Inject

class SetParamUseCase @Inject constructor(private val deviceRepository: DeviceSettingsRepository) {
    /**
     * Arguments go by position and all are strings, so swapping two of them, such as blockFrom and
     * blockTo, still compiles.
     */
    suspend operator fun invoke(uid: String, autoOpen: String, blockFrom: String, blockTo: String, gmt: String, lifeAutoOpen:String, ringing:String, typePanel:String) = deviceRepository.setParam(uid, autoOpen, blockFrom, blockTo, gmt,lifeAutoOpen,ringing,typePanel)
}
