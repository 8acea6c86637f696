/*
 * Passes a messenger string to AuthorizeMessengerUseCase from a Hilt-injected view model and only
 * logs the outcome with Timber; no state reaches the UI.
 */
package com.prinonex.login.ui.help.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinonex.core.data.Result
import com.prinonex.core.domain.usecase.login.AuthorizeMessengerUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class TechnicalSupportViewModel @Inject constructor(
    private val authorizeMessengerUseCase: AuthorizeMessengerUseCase,
) : ViewModel() {


    /**
     * Returns the launched Job so callers can join or cancel it; viewModelScope cancels it when
     * the view model is cleared.
     */
    fun sendMessenger(messenger: String): Job =
        viewModelScope.launch {
            when (val result = authorizeMessengerUseCase(messenger)) {
                is Result.Success -> Timber.d("Success Sending  $messenger authorisation")
                is Result.Error -> Timber.e(result.toString())
            }
        }

}
