/*
 * Implements TimeoutInterceptor as one app-wide error flag. Each report logs the request name and
 * exception, prints the stack trace, and publishes the flag through stateError.
 */
package com.prinonex.core.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class InternetExceptionRepositoryImpl @Inject constructor() : TimeoutInterceptor {
    private val _stateError = MutableLiveData(false)
    var stateError: LiveData<Boolean> = _stateError

    override fun setStateErrorOnUpdateKey(
        value: Boolean,
        nameRequest: String,
        exception: java.lang.Exception?
    ) {
        Timber.e("Exception in request : $nameRequest , exception: $exception")
        exception?.printStackTrace()
        // postValue can be called from background threads. Rapid posts before the main thread runs
        // may coalesce, so observers see only the last one.
        _stateError.postValue(value)
    }
}
