/*
 * Holds the state for a broadcast screen. A broadcast and a key loaded by code are exposed as
 * StateFlows, while the door-open flag, a button lock and an error message are exposed as
 * LiveData. Each public action launches a coroutine in viewModelScope and calls one use case, then
 * either writes the result into these holders or hands it to caller-supplied callbacks. Unlocking
 * checks the server before the unlock call and may then send a parental-control push. Log entries
 * go to local storage with a timestamp built from the current date and time.
 */
package com.prinonex.key.ui.broadcast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinonex.core.data.Result
import com.prinonex.core.data.local.entity.LogEntity
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.data.remote.entity.lServersDto.LinkDataDto
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.usecase.broadcast.FixedVideoTranslateUseCase
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastUseCase
import com.prinonex.core.domain.usecase.broadcast.GetRecordArchivePeriodUseCase
import com.prinonex.core.domain.usecase.broadcast.GetVideoBroadcastUseCase
import com.prinonex.core.domain.usecase.key.CheckIfServerWorkUseCase
import com.prinonex.core.domain.usecase.key.GetKeyByCodeMpUseCase
import com.prinonex.core.domain.usecase.key.SendPushParentalControlUseCase
import com.prinonex.core.domain.usecase.key.UnlockTargetUseCase
import com.prinonex.core.util.ConnectionManager
import com.prinonex.key.util.extensions.currentDate
import com.prinonex.key.util.extensions.currentTime

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

import timber.log.Timber

@HiltViewModel
class BroadcastViewModel @Inject constructor(
    private val getVideoBroadcastUseCase: GetVideoBroadcastUseCase,
    private val getRecordStorageUseCase: GetRecordArchivePeriodUseCase,
    private val fixedVideoTranslateUseCase: FixedVideoTranslateUseCase,
    private val localDataSource: LocalDataSource,
    private val connectionManager: ConnectionManager,
    private val unlockTargetUseCase: UnlockTargetUseCase,
    private val checkIfServerWorkUseCase: CheckIfServerWorkUseCase,
    private val getKeyByCodeMpUseCase: GetKeyByCodeMpUseCase,
    private val sendPushParentalControlUseCase: SendPushParentalControlUseCase,
    private val getBroadcastUseCase: GetBroadcastUseCase,
) : ViewModel() {

    /**
     * Stays null until getBroadcast completes; insertLogBroadcastWithStatusCodes reads its codeMp
     * for the log topic, so call order matters there.
     */
    private val _broadcast = MutableStateFlow<Broadcast?>(null)
    val broadcast: StateFlow<Broadcast?> = _broadcast

    private val _key = MutableStateFlow<Key?>(null)
    val key: StateFlow<Key?> = _key

    private val _showSuccessOpenDoor = MutableLiveData(false)
    val showSuccessOpenDoor: LiveData<Boolean> = _showSuccessOpenDoor

    /**
     * Lets the screen set or clear the flag that unlockTarget raises on a successful unlock.
     */
    fun setShowSuccessOpenDoor(value: Boolean) {
        _showSuccessOpenDoor.value = value
    }

    /**
     * True from the start of unlockTarget until one second after any of its outcomes, so repeated
     * taps cannot start parallel unlocks.
     */
    private val _blockButton = MutableLiveData(false)
    val blockButton: LiveData<Boolean> = _blockButton

    private val _errorMessage = MutableLiveData<String?>(null)
    val errorMessage: LiveData<String?> = _errorMessage


    fun getBroadcast(broadcastCode: String){
        viewModelScope.launch {
            _broadcast.value = getBroadcastUseCase.invoke(broadcastCode)
        }
    }

    fun getKeyByCodeMp(codeMp: String) {
        viewModelScope.launch {
            _key.value = getKeyByCodeMpUseCase.invoke(codeMp)
        }
    }

    /**
     * Returns the launched Job. A Success whose warning is not equal to "" goes to onError. If
     * data itself is null, warning is null, which also differs from "", so onError receives "".
     */
    fun getBroadcastLink(
        broadcast: Broadcast,
        onSuccess: (linkDataDto: LinkDataDto) -> Unit,
        onError: (String) -> Unit
    ) = viewModelScope.launch {
            when (val result = getVideoBroadcastUseCase.invoke(broadcast)) {
                is Result.Success -> {
                    if (result.data?.warning != ""){
                        onError.invoke(result.data?.warning ?: "")
                    }else {
                        // With an empty warning but a null inner data, neither callback is
                        // invoked.
                        result.data?.data?.let { onSuccess.invoke(it) }
                    }
                }

                is Result.Error -> {
                    onError.invoke(result.exception.message ?: "")
                }
            }
        }

    /**
     * Writes a log only when the VPN check is true. The timestamp joins date and time and cuts
     * everything from the first '.', so "12:30:45.123" becomes "12:30:45".
     */
    fun insertLogVpn(broadcast: Broadcast) = viewModelScope.launch {
            if (connectionManager.isVpnEnabled()){
                Timber.e("Vpn is ON")
                val time =
                    LocalDate.currentDate.toString() + " " +
                            LocalTime.currentTime
                        .toString().substringBefore('.')

                // The topic is codeMp appended to a fixed run of zeros.
                localDataSource.insertLog(
                    LogEntity(
                        event = "VPN", answer = "VPN enabled",
                        dateStart = time , topic = "00000000000${broadcast.codeMp}"
                    )
                )
            }
        }

    /**
     * The answer joins the list's toString, the url and the player info with semicolons, e.g.
     * [200, 404] gives "[200, 404];url;info".
     */
    fun insertLogBroadcastWithStatusCodes(codeList: List<Int>, playerInfo: String, url: String) = viewModelScope.launch {
        val time =
            LocalDate.currentDate.toString() + " " +
                    LocalTime.currentTime
                .toString().substringBefore('.')

        localDataSource.insertLog(
            LogEntity(
                event = "VideoTranslateCode", answer = "${codeList};${url};${playerInfo}",
                dateStart = time , topic = "00000000000${broadcast.value?.codeMp}"
            )
        )
    }

    /**
     * The outcome is only written to the log; no state or callback is touched.
     */
    fun fixedVideoTranslate(broadcast: Broadcast) = viewModelScope.launch {
        when(val result = fixedVideoTranslateUseCase.invoke(broadcast)) {
            is Result.Error -> {
                Timber.e("error ${result.exception.message}")
            }
            is Result.Success -> {
                Timber.e("ok")
            }
        }
    }

    /**
     * The order is: lock the button, check the server, unlock, then on success raise the flag and
     * start the push check. The Job returned here can finish before the button is released.
     */
    fun unlockTarget(key: Key) = viewModelScope.launch {
        _blockButton.value = true
        when (val result = checkIfServerWorkUseCase.invoke()) {
            is Result.Success -> {
                when(val unlockResult = unlockTargetUseCase.invoke(key)){
                    is Result.Success -> {
                        _showSuccessOpenDoor.value = true
                        checkNeedSendPush(key)
                        // The release after 1000 ms runs in its own coroutine, so the lock lasts
                        // one second past the result on every branch.
                        viewModelScope.launch {
                            delay(1000L)
                            _blockButton.value = false
                        }
                    }
                    is Result.Error -> {
                        // A null exception message sets errorMessage to null, which observers
                        // cannot tell apart from "no error".
                        _errorMessage.value = unlockResult.exception.message
                        viewModelScope.launch {
                            delay(1000L)
                            _blockButton.value = false
                        }
                    }
                }
            }

            is Result.Error -> {
                _errorMessage.value = result.exception.message
                viewModelScope.launch {
                    delay(1000L)
                    _blockButton.value = false
                }
            }
        }
    }
    /**
     * Master keys, marked by the string "1", are skipped. Only keys whose options contain
     * "parentalControl" trigger the push, and null options count as not containing it.
     */
    private fun checkNeedSendPush(key: Key) = viewModelScope.launch {
        if (key.isMasterKey == "1") return@launch
        if (key.options?.contains("parentalControl") == true) {
            val code = key.code
            when (val result = sendPushParentalControlUseCase.invoke(code)) {
                is Result.Success -> {
                    Timber.e(result.data.data.toString())
                }
                is Result.Error -> {
                    Timber.e(result.exception.message)
                }
            }
        }
    }

    /**
     * Results arrive only through the callbacks. A missing dto or a missing period falls back to
     * "7".
     */
    fun getRecordArchiveResponse(codeMp: String, srv: String, onSuccess: (String) -> Unit, onError: (String?) -> Unit) {
        viewModelScope.launch {
            when(val result = getRecordStorageUseCase.invoke(codeMp, srv)) {
                is Result.Error -> {
                    onError.invoke(result.exception.message)
                }
                is Result.Success -> {
                  onSuccess.invoke(result.data.getRecordStorageDto?.period ?: "7")
                }
            }
        }
    }
}
