/*
 * Runs a cold flow that emits Loading, reads the first database snapshot and the two key values,
 * and asks shouldFetch whether to go to the network. A successful network result goes to exactly
 * one of three subclass hooks, chosen by the key values. A failure calls onFetchFailed and emits
 * Error. Unless shouldFetch declines, both outcomes then stream every database value as Success.
 * Subclasses supply all data access and decide what saving means.
 */
package com.prinonex.core.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

abstract class NetworkBoundResource<ResultType, RequestType> {

    private val result: Flow<Resource<ResultType>> = flow {
        emit(Resource.Loading())

        // first() suspends until the database flow emits once and throws if that flow completes
        // without emitting.
        val loadFromDB = loadFromDB().first()
        val codeKey = getCodeKey()
        val isAwaKey = getAwaKey()

        if (shouldFetch(loadFromDB)) {
            if (shouldFetch(loadFromDB)) {
                // Nulls are replaced only for the call. The branch below still sees the original
                // values, so a null key with a null flag reaches onReceivedGetNewKey rather than
                // saveCallResult.
                val response = createCall(codeKey ?: "", isAwaKey ?: false).first()
                when (response) {
                    is Result.Success -> {
                        // Only an empty key with awaKey == false saves the result
                        if ((codeKey == null || codeKey.isNotEmpty()) || (isAwaKey != false)) {
                            // For example, codeKey "abc" with isAwaKey false takes the else branch
                            // and calls onReceivedGetNewKey.
                            if (isAwaKey == true) {
                                onReceivedGetAwaKey(response.data)
                            } else {
                                Timber.e("getNewKey")
                                onReceivedGetNewKey(response.data)
                            }
                        } else {
                            val isCheckedServer = saveCallResult(response.data, response.warning)
                            // LoadSuccess needs both a true save result and type "Key". Database
                            // values still follow either way.
                            if (isCheckedServer && getType() == "Key") emit(Resource.LoadSuccess("Key"))
                        }
                    }
                    is Result.Error -> {
                        // There is no early return, so database values are still emitted after
                        // Error.
                        onFetchFailed()
                        emit(Resource.Error(response.exception))
                    }
                }
                emitAll(loadFromDB().map { Resource.Success(it) })
            }
        } else {
            emitAll(loadFromDB().map { Resource.Success(it) })
        }
    }

    /**
     * Each collector re-runs the whole sequence, including the network call.
     */
    fun asFlow() = result

    protected open suspend fun onReceivedGetNewKey(data: RequestType) {}
    protected open suspend fun onReceivedGetAwaKey(data: RequestType) {}
    protected abstract suspend fun saveCallResult(data: RequestType, warning: String? = null): Boolean
    protected abstract fun shouldFetch(data: ResultType?): Boolean
    protected abstract fun loadFromDB(): Flow<ResultType>
    protected abstract suspend fun createCall(codeKey: String = "", isAwaKey: Boolean): Flow<Result<RequestType>>
    protected open fun onFetchFailed() {}
    protected abstract fun getType(): String
    protected abstract fun getCodeKey(): String?
    protected abstract fun getAwaKey(): Boolean?
}
