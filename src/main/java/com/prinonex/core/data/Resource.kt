package com.prinonex.core.data

/**
 * What a screen observes while data loads: loading, the data (with the server's warning and, for an
 * opened door, whether it was an AWA key), a finished sync of the given type, or an error with the
 * data it concerns.
 */
sealed class Resource<out T> {
    class Loading<out T> : Resource<T>()
    data class Success<out T>(val data: T, val warning: String? = null, val isOpenAwaKey: Boolean = false) : Resource<T>()
    data class LoadSuccess(val type: String) : Resource<Nothing>()
    data class Error<out T>(val exception: Exception?, val data: T? = null) : Resource<T>()
}
