/*
 * Registers a device for a uid through RegDeviceAWAUseCase and reports the outcome to the UI in
 * three state flows: progress, error text and a return-to-key-list flag. The UI observes these
 * flows, then calls setShowErrorDialog to dismiss a dialog and setReturnToKeyList to reset the
 * flag.
 */
package com.prinonex.key.ui.logout.issue.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinonex.core.data.Result
import com.prinonex.core.domain.usecase.device.RegDeviceAWAUseCase

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MasterKeySubscriptionViewModel @Inject constructor(
    private val regDeviceAWAUseCase: RegDeviceAWAUseCase
) : ViewModel() {
    private val _showProgressIndicator = MutableStateFlow(false)
    /**
     * An empty string means no dialog is shown; any other value is the text to show.
     */
    private val _showErrorDialog = MutableStateFlow("")
    private val _returnToKeyList = MutableStateFlow(false)

    val showProgressIndicator: StateFlow<Boolean> get() = _showProgressIndicator
    val showErrorDialog: StateFlow<String> get() = _showErrorDialog
    val returnToKeyList: StateFlow<Boolean> get() = _returnToKeyList

    fun setReturnToKeyList(value: Boolean) {
        _returnToKeyList.value = value
    }

    fun setShowErrorDialog() {
        _showErrorDialog.value = ""
    }

    /**
     * Returns the launched Job so callers can wait on it or cancel it.
     */
    fun regDeviceAWA(uid: String): Job {
        return viewModelScope.launch {
            _showProgressIndicator.value = true
            when (val result = regDeviceAWAUseCase.invoke(uid)) {
                is Result.Success -> {
                    _showProgressIndicator.value = false
                    // A null warning passes this check and becomes empty, so no dialog appears.
                    if (result.warning != "") {
                        _showErrorDialog.value = result.warning ?: ""
                    }
                    _returnToKeyList.value = true
                }

                is Result.Error -> {
                    // The return flag is left unchanged when registration fails.
                    _showErrorDialog.value = result.exception.message ?: ""
                    _showProgressIndicator.value = false
                }
            }
        }
    }
}
