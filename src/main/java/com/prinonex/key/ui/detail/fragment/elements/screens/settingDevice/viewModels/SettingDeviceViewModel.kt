/*
 * Holds the device-settings screen state in four StateFlows and fills them from three use cases,
 * each run in its own viewModelScope coroutine. Loaded settings go to param. Warnings from
 * successful responses and exception messages from errors both go to showErrorMessage, which the
 * screen clears through setShowErrorMessage. showIndicator and setParamSuccess are driven by
 * setShowIndicator, setGoBack and a successful setWiFi with index "2". Pure helpers convert
 * between "HH:MM" strings, second counts and timer indexes 0 to 4.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.Result
import com.prinonex.core.domain.usecase.device.GetParamUseCase
import com.prinonex.core.domain.usecase.device.SetParamUseCase
import com.prinonex.core.domain.usecase.device.SetWiFiUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SettingDeviceViewModel @Inject constructor(
    private val getParamUseCase: GetParamUseCase,
    private val setParamUseCase: SetParamUseCase,
    private val setWiFiUseCase: SetWiFiUseCase
) : ViewModel() {

    /**
     * Nullable list that starts empty and is replaced on each successful getParam, so collectors
     * see an empty list until the first load finishes.
     */
    private val _param = MutableStateFlow<List<String>?>(listOf())
    val param: StateFlow<List<String>?> = _param

    /**
     * An empty string means no message; any other value is a warning or error for the screen to
     * show until setShowErrorMessage resets it.
     */
    private val _showErrorMessage = MutableStateFlow<String>("")
    val showErrorMessage: StateFlow<String> = _showErrorMessage

    private val _setParamSuccess = MutableStateFlow<Boolean>(false)
    val setParamSuccess: StateFlow<Boolean> = _setParamSuccess

    private val _showIndicator = MutableStateFlow<Boolean>(false)
    val showIndicator: StateFlow<Boolean> = _showIndicator

    fun setShowIndicator(value: Boolean) {
        _showIndicator.value = value
    }
    fun setGoBack(value: Boolean){
        _setParamSuccess.value = value
    }

    fun setShowErrorMessage(){
        _showErrorMessage.value = ""
    }
    // получение настроек
    fun getParam(uid: String) = viewModelScope.launch {
        // Each call starts a separate coroutine, so repeated calls can finish out of order, and
        // whichever finishes last sets the values.
        when (val result = getParamUseCase(uid)) {
            is Result.Success -> {
                // A warning does not stop the load: the list is still published after it.
                if(result.data.warning != ""){
                    _showErrorMessage.value = result.data.warning ?: ""
                }
                _param.value = result.data.data.list
            }

            is Result.Error -> {
                _showErrorMessage.value = result.exception.message ?: ""
            }
        }
    }

    // отправка настроек
    fun setParam(
        uid: String, autoOpen: String, blockFrom: String,
        blockTo: String, gmt: String, lifeAutoOpen: String,
        ringing: String, typePanel: String
    ) = viewModelScope.launch {
        when (val result = setParamUseCase(
            uid, autoOpen, blockFrom, blockTo, gmt, lifeAutoOpen, ringing, typePanel
        )) {
            is Result.Success -> {
                // On success only a warning is shown, and neither showIndicator nor
                // setParamSuccess changes; on error the indicator is also hidden.
                if(result.data.warning != ""){
                    _showErrorMessage.value = result.data.warning ?: ""
                }
            }

            is Result.Error -> {
                _showIndicator.value = false
                _showErrorMessage.value = result.exception.message ?: ""
            }
        }
    }

    // активация настроек WiFi
    fun setWiFi(
        uid: String, index: String, ssid: String, pass: String
    ) =
        viewModelScope.launch {
            when (val result = setWiFiUseCase(uid, index, ssid, pass)) {
                is Result.Success -> {
                    if(result.data.warning != ""){
                        _showErrorMessage.value = result.data.warning ?: ""
                    }
                    // Only the request with index "2" ends the flow on success: it hides the
                    // indicator and raises setParamSuccess, while other indexes leave both
                    // unchanged.
                    if(index == "2") {
                        _showIndicator.value = false
                        _setParamSuccess.value = true
                    }
                }
                is Result.Error -> {
                    // Errors here are logged and the message is passed to the screen.
                    Timber.e("Error -> ${result.exception.message}")
                    _showIndicator.value = false
                    _showErrorMessage.value = result.exception.message ?: ""
                }

            }
        }

    // переведение времени "ЧЧ:ММ" в секунды
    fun getTimeInSeconds(time: String): String {
        // Expects "HH:MM"; input with no colon or with non-numeric parts throws. Example: "07:30"
        // gives 7*3600 + 30*60 = 27000, returned as "27000".
        val lol = time.split(":")
        val secondsH = lol[0].toInt() * 3600
        val secondsM = lol[1].toInt() * 60
        return (secondsH + secondsM).toString()
    }

    // получает секунды и возвращает индекс таймера
    fun getIndesBySeconds(seconds: String): Int {
        // Integer division drops partial hours: "10800" gives 3 and index 1, and "5400" gives 1
        // and index 0; "0" and any hour count not listed also map to 0.
        val index = if(seconds != "0") seconds.toInt()/3600 else 0
        return when(index){
            1 -> 0  // 1H
            3 -> 1  // 3H
            6 -> 2  // 6H
            12 -> 3  // 12H
            24 -> 4  // 24H
            else -> 0
        }
    }



    /**
     * Only whole hours and minutes are kept, and leftover seconds are dropped. Example: 3725 gives
     * hours 1 and minutes 2, formatted as "01:02"; 45000 gives "12:30".
     */
    fun convertSecondsToTime(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        // if hours is single-digit and minutes is single-digit, prepend both with 0
        if (hours.toString().length == 1 && minutes.toString().length == 1) {
            return "0$hours:0$minutes"
        } else {
            // if only hours is single-digit, prepend it with 0
            if (hours.toString().length == 1) {
                return "0$hours:$minutes"
            } else {
                // if only minutes is single-digit, prepend it with 0
                if (minutes.toString().length == 1) {
                    return "$hours:0$minutes"
                } else {
                    // both hours and minutes are two-digit
                    return "$hours:$minutes"
                }
            }
        }
    }

    /**
     * Reverse of getIndesBySeconds for indexes 0 to 4 (1, 3, 6, 12 and 24 hours); any other index
     * falls back to "3600".
     */
    fun getSecondsByIndex(index: Int): String{
        return when(index){
            0 -> "3600"
            1 -> "10800"
            2 -> "21600"
            3 -> "43200"
            4 -> "86400"
            else -> "3600"
        }
    }
}
