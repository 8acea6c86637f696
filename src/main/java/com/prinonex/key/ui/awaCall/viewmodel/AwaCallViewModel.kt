/*
 * Loads a key by uid and reports that a push notification arrived, each in its own coroutine in
 * viewModelScope, so both are cancelled when the view model is cleared. The key is exposed
 * read-only as LiveData and stays null until a lookup completes.
 */
package com.prinonex.key.ui.awaCall.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.Result
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.usecase.key.GetKeyByUidUseCase
import com.prinonex.core.domain.usecase.notifications.GotNotificationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class AwaCallViewModel @Inject constructor(
    private val getKeyByUidUseCase: GetKeyByUidUseCase,
    private val gotNotificationUseCase: GotNotificationUseCase
) : ViewModel() {

    private val _key = MutableLiveData<Key?>(null)
    val key: LiveData<Key?>
        get() = _key

    /**
     * Returns the Job so callers can wait for or cancel the lookup; the result is written to
     * LiveData on the scope's main dispatcher.
     */
    fun getKeyByUid(uid: String): Job = viewModelScope.launch {
        val key = getKeyByUidUseCase.invoke(uid)
        _key.value = key
    }

    fun emitGotNotification(pushID: String): Job = viewModelScope.launch {
        // The single push id is wrapped in a one-element list; both outcomes are only logged and
        // never reach the UI.
        when (val result = gotNotificationUseCase.invoke(listOf(pushID), "3")) {
            is Result.Success -> Timber.e(result.data.toString())
            is Result.Error -> Timber.e(result.exception)
        }
    }
}
