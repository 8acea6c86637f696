/*
 * Turns a scanned code into one of three outcomes for the scanner screen: navigating to an open
 * target, showing a dialog or opening a link. onScanDecode collects the key list and matches each
 * key's codeMp against the scanned digits. With no keys or no match it falls back to
 * checkDigitalIntercom, which sets the dialog or link flag. The loading flow and both LiveData
 * flags are state the screen observes, and the flags stay set until setStateDialog or setOpenLink
 * resets them.
 */
package com.prinonex.key.ui.scanner.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.Result
import com.prinonex.core.data.Resource
import com.prinonex.core.domain.usecase.key.CheckCriticalUseCase
import com.prinonex.core.domain.usecase.key.GetKeysUseCase
import com.prinonex.core.domain.usecase.key.IsDigitalIntercomUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class ScannerViewModel @Inject constructor(
    private val getKeysUseCase: GetKeysUseCase,
    private val checkCriticalUseCase: CheckCriticalUseCase,
    private val isDigitalIntercomUseCase: IsDigitalIntercomUseCase
) : ViewModel() {

    private val _loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loadingState

    private val _stateDialog = MutableLiveData(false)
    var stateDialog: LiveData<Boolean> = _stateDialog


    private val _openLink = MutableLiveData(false)
    val openLink: LiveData<Boolean> = _openLink

    fun setStateDialog(state: Boolean) {
        _stateDialog.value = state
    }

    fun setOpenLink(state: Boolean) {
        _openLink.value = state
    }

    fun checkCritical() {
        viewModelScope.launch {
            checkCriticalUseCase.invoke()
        }
    }

    /**
     * Every emission from the key flow is handled on its own. Loading turns loading on, Error ends
     * it and raises openLink, and LoadSuccess changes nothing. Each Success emission can navigate
     * or start a separate intercom check.
     */
    fun onScanDecode(last9Digits: String, navigateToOpenTarget: (openCode: String) -> Unit): Job =
        viewModelScope.launch {
            getKeysUseCase(false).map { resource ->
                when (resource) {
                    is Resource.LoadSuccess -> Unit
                    is Resource.Error -> {
                        _loadingState.value = false
                        _openLink.value = true
                    }
                    is Resource.Loading -> {
                        _loadingState.value = true
                    }
                    is Resource.Success -> {
                        if (resource.data.isNullOrEmpty()) {
                            checkDigitalIntercom(last9Digits)
                        } else {

                            // A key matches only when its codeMp equals the scanned digits
                            // exactly, and the first match wins.
                            val findKeyCode =
                                resource.data!!.find { it.codeMp == last9Digits }

                            if (findKeyCode != null) {

                                _loadingState.value = false
                                // The callback receives the matched key's code, not the scanned
                                // digits.
                                navigateToOpenTarget(findKeyCode.code)

                            } else {
                                checkDigitalIntercom(last9Digits)
                            }
                        }
                    }
                }
                // The mapped value is thrown away, since map and collect only drive the side
                // effects above.
                true
            }
                .collect()
        }

    /**
     * Launched directly in viewModelScope rather than as a child of the onScanDecode job, so
     * cancelling that returned Job does not stop this check.
     */
    private fun checkDigitalIntercom(codeMp: String): Job = viewModelScope.launch {
        when (val result = isDigitalIntercomUseCase.invoke(codeMp)) {
            is Result.Success -> {
                _loadingState.value = false

                // A null isDI fails this comparison, so an unknown answer opens the link instead
                // of the dialog.
                if (result.data.data.isDI == true) {
                    _stateDialog.value = true
                } else {
                    _openLink.value = true
                }
            }

            is Result.Error -> {
                _loadingState.value = false
                _openLink.value = true
            }
        }
    }


    /**
     * For "ABC123456789" this returns "123456789". For "12345" or "12345678X" it returns null.
     */
    fun getLast9DigitsFromText(text: String): String? {
        val numberSymbols = 9

        val last9Digits = text.takeLast(numberSymbols)

        // The length check matters because takeLast returns the whole text when it is shorter than
        // 9, so a short all-digit string would otherwise pass.
        return if (last9Digits.length >= numberSymbols && TextUtils.isDigitsOnly(last9Digits)) {
            last9Digits
        } else {
            null
        }
    }
}
