/*
 * View model for an incoming call screen that keeps call UI state and passes call actions to the
 * Linphone helper and to domain use cases. A code lookup stores the found key in currentKey and
 * then emits a one-shot event through a channel read as a flow. Unlocking publishes Loading and
 * then Success or Error through LiveData. Call log submission runs in viewModelScope and only logs
 * exceptions.
 */
package com.prinonex.key.call

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.usecase.call.FixedLogCallUseCase
import com.prinonex.core.domain.usecase.key.GetKeyByCodeMpUseCase
import com.prinonex.core.domain.usecase.key.UnlockTargetUseCase
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class IncomingCallViewModel @Inject constructor(
    private val fixedLogCallUseCase: FixedLogCallUseCase,
    private val getKeyByCodeMpUseCase: GetKeyByCodeMpUseCase,
    private val unlockTargetUseCase: UnlockTargetUseCase
) : ViewModel() {

    private var currentKey: Key? = null
    /**
     * A rendezvous channel, so each send suspends until a collector takes the event. receiveAsFlow
     * gives each event to one collector only.
     */
    private val eventChannel = Channel<CallEvents>()
    val event: Flow<CallEvents> = eventChannel.receiveAsFlow()

    private val _chronometerBase = MutableLiveData<Long?>(null)
    /**
     * Returns only a snapshot of the value, not updates, and stays null until saveChronometerBase
     * runs.
     */
    val chronometerBase: Long? get() = _chronometerBase.value

    private val _callAnswer = MutableLiveData(false)
    val callAnswer: LiveData<Boolean> = _callAnswer

    private val _unlockTarget = MutableLiveData<Resource<Key>>()
    val unlockTarget: LiveData<Resource<Key>> = _unlockTarget

    fun getCurrentKey() = currentKey

    fun setCurrentKey(key: Key?) {
        currentKey = key
    }

    fun setCallAnswer(bool: Boolean) {
        _callAnswer.value = bool
    }

    fun saveChronometerBase(value: Long) {
        _chronometerBase.value = value
    }

    /**
     * Loading is set first so observers see progress. The door opens only after the use case
     * succeeds, and on error the key still travels with the exception.
     */
    fun unlockTarget(key: Key) = viewModelScope.launch {
        _unlockTarget.value = Resource.Loading()
        when (val result = unlockTargetUseCase(key)) {
            is Result.Success -> {
                Linphone.openDoorWithoutSpeaker()
                _unlockTarget.value = Resource.Success(key)
            }
            is Result.Error -> _unlockTarget.value = Resource.Error(result.exception, key)
        }
    }


    fun getKeyByCodeMp(code: String) = viewModelScope.launch {
        // A null key sends KeyError. A found key is stored before the address event, so
        // getCurrentKey already returns it when the event is handled.
        getKeyByCodeMpUseCase(code)?.let { key ->
            setCurrentKey(key)
            sendIntercomAddress(key)
        } ?: renameAddress()
    }

    fun setDtmf(char: Char) = Linphone.playDTFM(char)

    fun toggleSpeaker() = Linphone.toggleSpeaker()

    /**
     * True only when the core exists and has a current call.
     */
    fun isAudio() = Linphone.core?.currentCall != null

    fun terminateVoipCall() = Linphone.terminateCall()

    fun acceptCall(videoProtocol: String) = Linphone.acceptCall(videoProtocol)

    fun sendVideoCallLogs(
        callId: String,
        acceptCall: String,
        isVideo: String,
        openDoor: String,
        isAudio: String,
        timeCall: String,
        fsGroup: String,
        protocol: String,
    ) = viewModelScope.launch {
        try {
            val result = fixedLogCallUseCase(
                callId,
                acceptCall,
                isVideo,
                openDoor,
                isAudio,
                timeCall,
                fsGroup,
                protocol
            )
            when (result) {
                is Result.Success -> {}
                is Result.Error -> {}
            }
        } catch (e: Exception) {
            // Failures are logged by message only and are not rethrown.
            Timber.e(e.message.toString())
        }
    }


    /**
     * Sending in its own coroutine keeps the caller from waiting for a collector.
     */
    private fun sendIntercomAddress(key: Key) = viewModelScope.launch {
        eventChannel.send(CallEvents.ShowIntercomAddress(key.address))
    }

    // Signals that no key was found for the intercom code
    private fun renameAddress() = viewModelScope.launch {
        eventChannel.send(CallEvents.KeyError)
    }

    sealed class CallEvents {
        data class ShowIntercomAddress(val address: String?) : CallEvents()
        data object KeyError : CallEvents()
    }
}
