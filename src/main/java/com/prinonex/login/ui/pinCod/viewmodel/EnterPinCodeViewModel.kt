/*
 * Handles the pin-code sign-in step. login sends the normalized phone number and the code to a
 * verification use case. On success it stores the returned token through UserManager, starts a
 * push-token upload and reports the result through StateFlows that the screen collects. onAction
 * edits an OtpState of nullable digits and a focused index, one key at a time. The screen clears
 * one-shot flags itself after reacting, through setErrorPinCode, setNavigateToKeyList and
 * removeShowErrorMessage.
 */
package com.prinonex.login.ui.pinCod.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.SendPinResponse
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Phone
import com.prinonex.core.domain.usecase.login.AddTokenForVoipPushUseCase
import com.prinonex.core.domain.usecase.login.RegisterPhoneUseCase
import com.prinonex.core.domain.usecase.login.VerifyPasswordUseCase
import com.prinonex.login.ui.utils.OtpAction
import com.prinonex.login.ui.utils.OtpState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class EnterPinCodeViewModel @Inject constructor(
    private val userManager: UserManager,
    private val sendPinUseCase: VerifyPasswordUseCase,
    private val addTokenForVoipPush: AddTokenForVoipPushUseCase,
    private val regPhoneUseCase: RegisterPhoneUseCase
) : ViewModel() {

    /**
     * An empty string means there is no message to show, and removeShowErrorMessage restores that
     * value.
     */
    private val _showErrorMessage = MutableStateFlow("")
    val showErrorMessage: StateFlow<String> = _showErrorMessage

    /**
     * Null means no login attempt has finished yet. It becomes true after a successful
     * verification and false after a failed one.
     */
    private val _statePinCodeReq: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val statePinCodeReq: StateFlow<Boolean?> = _statePinCodeReq

    private val _navigateToKeyList = MutableStateFlow(false)
    val navigateToKeyList: StateFlow<Boolean> = _navigateToKeyList

    private val _progressIndicator = MutableStateFlow(false)
    val progressIndicator: StateFlow<Boolean> = _progressIndicator

    private val _state = MutableStateFlow(OtpState())
    val state = _state.asStateFlow()

    fun setErrorPinCode(value: Boolean?) {
        _statePinCodeReq.value = value
    }

    fun setNavigateToKeyList(value: Boolean) {
        _navigateToKeyList.value = value
    }

    fun removeShowErrorMessage() {
        _showErrorMessage.value = ""
    }

    /** Keeps the number the code went to, for what is sent before sign-in (the support screen's messenger). */
    fun keepPhone(numberPhone: Phone) {
        userManager.phone = numberPhone
    }

    fun login(
        numberPhone: Phone,
        password: String
    ): Job {
        return viewModelScope.launch {
            _progressIndicator.value = true
            when (val query =
                sendPinUseCase.invoke(numberPhone.normalized, password)) {

                is Result.Success -> {
                    // The cast assumes the success payload is a SendPinResponse. When sendPinDto
                    // or its token is null, an empty string is passed to userManager.login.
                    val mData = query.data as SendPinResponse
                    //save token
                    userManager.login(
                        numberPhone,
                        mData.sendPinDto?.token ?: ""
                    )

                    userManager.setSuccessAuth(true)
                    // sendPushToken launches its own coroutine, so navigation below does not wait
                    // for the token upload to finish.
                    sendPushToken()
                    userManager.userAuth = true
                    _progressIndicator.value = false
                    // Both flags stay true until the screen resets them through the setters.
                    _navigateToKeyList.value = true
                    _statePinCodeReq.value = true
                }

                is Result.Error -> {
                    _progressIndicator.value = false
                    _statePinCodeReq.value = false
                    // A null exception message becomes an empty string, which the screen treats as
                    // no message.
                    _showErrorMessage.value = query.exception.message ?: ""
                }
            }
        }

    }
    fun retrySendAuth(
        numberPhone: String
    ): Job {
        return viewModelScope.launch {
            when (val query = regPhoneUseCase.invoke(numberPhone)) {
                is Result.Success -> {
                    // A successful resend only logs. No flow changes and the progress indicator is
                    // not touched.
                    Timber.e("Result -> OK")
                }

                is Result.Error -> {
                    _showErrorMessage.value = query.exception.message ?: ""
                }
            }
        }
    }


    fun onAction(action: OtpAction) {
        when(action) {
            is OtpAction.OnChangeFieldFocused -> {
                _state.update { it.copy(
                    focusedIndex = action.index
                ) }
            }
            is OtpAction.OnEnterNumber -> {
                enterNumber(action.number, action.index)
            }
            OtpAction.OnKeyboardBack -> {
                // Backspace moves focus one field back, clamped at 0, and clears that field. With
                // focus 3, index 2 is cleared and focused. With focus 0, index 0 is cleared and
                // focus stays at 0. With null focus, nothing is cleared.
                val previousIndex = getPreviousFocusedIndex(state.value.focusedIndex)
                _state.update { it.copy(
                    code = it.code.mapIndexed { index, number ->
                        if(index == previousIndex) {
                            null
                        } else number
                    },
                    focusedIndex = previousIndex
                ) }
            }
        }
    }

    /**
     * Writes the digit at index. Focus moves only when a digit goes into a field that was empty
     * before, and the move starts from the focused index rather than from index. Overwriting a
     * filled field or clearing one with null keeps focus. Example: with focus 1 and fields 1 and 2
     * empty, entering 5 at index 1 moves focus to 2.
     */
    private fun enterNumber(number: Int?, index: Int) {
        val newCode = state.value.code.mapIndexed { i, existingNumber ->
            if(i == index) number else existingNumber
        }
        _state.update { it.copy(
            code = newCode,
            focusedIndex = if(number != null) {
                if(it.code.getOrNull(index) == null) {
                    getNextFocusedIndex(it.code, it.focusedIndex)
                } else it.focusedIndex
            } else it.focusedIndex
        ) }
    }

    private fun getPreviousFocusedIndex(currentIndex: Int?): Int? {
        return currentIndex?.minus(1)?.coerceAtLeast(0)
    }

    private fun getNextFocusedIndex(
        currentCode: List<Int?>,
        currentFocusedIndex: Int?
    ): Int? {
        if(currentFocusedIndex == null) return null

        // Index 5 is treated as the last field, so focus stays there.
        if(currentFocusedIndex == 5) return currentFocusedIndex

        return getFirstEmptyField(currentCode, currentFocusedIndex)
    }

    private fun getFirstEmptyField(
        code: List<Int?>,
        currentFocusedIndex: Int
    ): Int {
        // Only fields after the focused index are searched. If all of them are filled, the current
        // index is returned, so earlier empty fields are not revisited. Example: code
        // [null,1,2,3,4,null] with focus 4 returns 5.
        code.forEachIndexed { index, number ->
            if(index > currentFocusedIndex && number == null) {
                return index
            }
        }
        return currentFocusedIndex
    }

    fun removeStateData() {
        // Resets the code to six empty fields and drops focus, ready for a new entry.
        _state.update { it.copy(
            code = listOf(null, null, null, null, null, null),
            focusedIndex = null
        ) }
    }

    //обновляем pushToken
    private fun sendPushToken(): Job {
        return viewModelScope.launch {
            val token = userManager.pushToken
            // The use case's result is not checked, so a failed upload does not affect the login
            // outcome.
            addTokenForVoipPush.invoke(token)
        }
    }

}
