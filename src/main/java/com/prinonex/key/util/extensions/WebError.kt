/*
 * Declares an error flag and a status code, both exposed as Flows, plus a destroyView teardown
 * call.
 */
package com.prinonex.key.util.extensions

import kotlinx.coroutines.flow.Flow

interface WebError {
    fun getErrorState(): Flow<Boolean>

    fun getStatusCode(): Flow<Int>

    fun destroyView()
}
