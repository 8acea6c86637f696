/*
 * Sends a WiFi settings map through one use case and exposes the outcome in three StateFlows: a
 * progress flag, a success flag and an error message. sendWiFiInfo raises the indicator, waits for
 * the use case, then clears the indicator on both outcomes. The screen resets the other two flows
 * through removeShowErrorMessage and setSuccessSendWiFi.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels

import androidx.lifecycle.ViewModel
import com.prinonex.core.data.Result
import com.prinonex.core.domain.usecase.device.SendWiFiInfoUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class SettingWiFiViewModel @Inject constructor(
    private val sendWiFiInfoUseCase: SendWiFiInfoUseCase
) : ViewModel() {

    private val _successSendWiFi = MutableStateFlow<Boolean>(false)
    val successSendWiFi: StateFlow<Boolean> = _successSendWiFi

    private val _showErrorMessage = MutableStateFlow<String>("")
    val showErrorMessage: StateFlow<String> = _showErrorMessage

    private val _showIndicator = MutableStateFlow<Boolean>(false)
    val showIndicator: StateFlow<Boolean> = _showIndicator

    fun removeShowErrorMessage() {
        _showErrorMessage.value = ""
    }

    fun setSuccessSendWiFi(value: Boolean){
        _successSendWiFi.value = value
    }

    // отправка запроса на изменение настроек WiFi
    suspend fun sendWiFiInfo(wiFiInfoMap: Map<String, String>) {
        // This is a suspend function, so it runs in the caller's coroutine, and the caller's scope
        // decides cancellation.
        _showIndicator.value = true
        when (val resultUseCase = sendWiFiInfoUseCase(wiFiInfoMap)) {
            is Result.Success -> {
                // Success is a substring test: any status containing "true" counts, and any other
                // status text is shown as the error message.
                if(resultUseCase.data.status.contains("true")){
                    _successSendWiFi.value = true
                } else {
                    _showErrorMessage.value = resultUseCase.data.status
                }
                _showIndicator.value = false
            }
            is Result.Error -> {
                _showErrorMessage.value = resultUseCase.exception.message ?: ""
                _showIndicator.value = false
            }
        }
    }
}
