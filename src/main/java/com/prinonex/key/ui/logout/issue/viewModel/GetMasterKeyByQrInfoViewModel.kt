/*
 * Holds the UI state for registering a key from address details and codes. regKeyActivation14Code
 * marks loading, calls the use case once inside viewModelScope, and then sets either success or an
 * error message in a StateFlow. On success it also saves the returned code key to UserManager and
 * raises a LiveData flag that sends the UI back to the key list.
 */
package com.prinonex.key.ui.logout.issue.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinonex.core.data.Result
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.usecase.key.RegKeyActivation14CodeUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class GetMasterKeyByQrInfoViewModel @Inject constructor(
    private val userManager: UserManager,
    private val regKeyActivation14CodeUseCase: RegKeyActivation14CodeUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow(MasterKeyByQrInfoUiState())
    val uiState: StateFlow<MasterKeyByQrInfoUiState> = _uiState.asStateFlow()

    /**
     * Starts false and is set true only after a successful registration; the UI can reset it with
     * setReturnToKeyList.
     */
    private val _returnToKeyList = MutableLiveData(false)
    val returnToKeyList: LiveData<Boolean> = _returnToKeyList

    fun getLanguageApp(): String = userManager.languageApp

    fun setReturnToKeyList(value: Boolean) {
        _returnToKeyList.value = value
    }

    /**
     * Codes not listed fall back to the same article as "en".
     */
    fun getLinkLanguage(langCode: String): String {
        return when (langCode) {
            "en" -> "https://docs.example/art/000020"
            "ru" -> "https://docs.example/art/000019"
            "uz" -> "https://docs.example/art/000027"
            "bg" -> "https://docs.example/art/000022"
            "kk" -> "https://docs.example/art/000025"
            "mn" -> "https://docs.example/art/000021"
            "ro" -> "https://docs.example/art/000026"
            "ka" -> "https://docs.example/art/000024"
            "hy" -> "https://docs.example/art/000023"
            else -> "https://docs.example/art/000020"
        }
    }

    fun regKeyActivation14Code(
        address: String,
        house: String,
        entrance: String,
        room: String,
        codeReg: String,
        codeMp: String,
        pin: String
    ) = viewModelScope.launch {

        // Loading is set before the suspending call, and both result branches clear it.
        _uiState.update { state ->
            state.copy(isLoading = true)
        }

        when (
            val response = regKeyActivation14CodeUseCase.invoke(
                address,
                house,
                entrance,
                room,
                codeReg,
                codeMp,
                pin
            )
        ) {
            is Result.Success -> {
                // A missing result or code key stores an empty string. The key is saved before the
                // return flag flips, so anything reacting to returnToKeyList already sees it.
                setCodeKeyNewMainKey(response.data.result?.codeKey ?: "")
                _uiState.update { state ->
                    state.copy(isSuccess = true, isLoading = false)
                }
                _returnToKeyList.value = true
            }

            is Result.Error -> {
                // A null exception message becomes an empty string, the same as the default
                // no-error value.
                _uiState.update { state ->
                    state.copy(
                        isLoading = false,
                        isError = response.exception.message ?: ""
                    )
                }
            }
        }
    }

    private fun setCodeKeyNewMainKey(codeKey: String) {
        userManager.codeKeyNewMainKey = codeKey
    }

    fun setIsError(value: String) {
        // Changes only the error text and leaves the loading and success flags as they are.
        _uiState.update {
            it.copy(isError = value)
        }
    }

}
