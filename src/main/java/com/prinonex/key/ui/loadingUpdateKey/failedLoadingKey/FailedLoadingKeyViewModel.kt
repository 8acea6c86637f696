/*
 * Backs the failed-key-loading screen: it reads an error code from a use case and passes an error
 * flag with an exception name straight to the connection interceptor. It also hands two other
 * error flags to use cases inside coroutines tied to the ViewModel's lifecycle.
 */
package com.prinonex.key.ui.loadingUpdateKey.failedLoadingKey

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinonex.core.domain.usecase.key.GetCodeKeyWithErrorUseCase
import com.prinonex.core.domain.usecase.key.SetErrorDuringUpdateBroadcast
import com.prinonex.core.domain.usecase.key.SetErrorDuringUpdateKeys
import com.prinonex.core.util.InternetExceptionRepositoryImpl

import javax.inject.Inject

import kotlinx.coroutines.launch

class FailedLoadingKeyViewModel @Inject constructor(
    private val getCodeKeyWithErrorUseCase: GetCodeKeyWithErrorUseCase,
    private val connectionInterceptor: InternetExceptionRepositoryImpl,
    private val setErrorDuringUpdateKeysUseCase: SetErrorDuringUpdateKeys,
    private val setErrorDuringUpdateBroadcastUseCase: SetErrorDuringUpdateBroadcast
): ViewModel() {


    fun getCodeKeyWithError(): String = getCodeKeyWithErrorUseCase.invoke()

    fun setErrorUpdatingKeys(value: Boolean, nameException: String) {
        connectionInterceptor.setStateErrorOnUpdateKey(value, nameException)
    }

    /**
     * Runs in viewModelScope, so the write stops if the ViewModel is cleared first; the returned
     * Job lets callers wait for it or cancel it.
     */
    fun setErrorDuringUpdateKeys(value: Boolean) = viewModelScope.launch{
        setErrorDuringUpdateKeysUseCase.invoke(value)
    }
    fun setErrorDuringUpdateBroadcast(value: Boolean) = viewModelScope.launch {
        setErrorDuringUpdateBroadcastUseCase.invoke(value)
    }

}
