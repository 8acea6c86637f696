package com.prinonex.core.data

/**
 * The outcome of one server call: its body, with the server's warning where it sent one, or the
 * exception it failed with.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T, val warning: String? = null) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
