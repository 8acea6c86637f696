/*
 * Contract for reporting a request's error flag; the exception defaults to null.
 */
package com.prinonex.core.util

interface TimeoutInterceptor {
    fun setStateErrorOnUpdateKey(value: Boolean, nameRequest: String, exception: Exception? = null)
}
