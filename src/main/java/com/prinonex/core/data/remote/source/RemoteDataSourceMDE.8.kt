package com.prinonex.core.data.remote.source

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.Utils
import com.prinonex.core.data.remote.api.WebserviceMDE
import com.prinonex.core.data.remote.entity.mdeDto.KeyDto
import com.prinonex.core.data.remote.entity.mdeDto.ParentKeyDto
import com.prinonex.core.data.remote.response.mdeResponse.KeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Remote calls that notify, delete, edit, add and fetch the AWA keys.
@Singleton
class RemoteDataSourceMDE @Inject constructor(
    private val utils: Utils,
    private val service: WebserviceMDE,
    private val coroutineScope: CoroutineScope
) {
    /**
     * A response with error set is turned into an IllegalStateException with the response message,
     * even though the HTTP call itself returned.
     */
    suspend fun notifieAutoOpenAWA(
        uid: String?,
        codeKey: String?
    ): Result<StandardBodyResponseMDE> {

        return utils.safeApiCall(
            apiCall = {
                val params = utils.buildParamsRequest(
                    mapOf(
                        "action" to "notifieAutoOpenAWA",
                        "uid" to uid,
                        "codeKey" to codeKey
                    )
                )
                service.notifieAutoOpenAWA(params)
            },
            onSuccess = { response ->
                if (response.critical != ""){
                    // handleCritical is launched on the injected coroutineScope rather than
                    // awaited, so it can outlive this call and still runs when the error check
                    // below throws. An empty critical skips it. The same order is kept in every
                    // method here.
                    coroutineScope.launch {
                        handleCritical(response)
                    }
                }

                if (response.error) throw IllegalStateException(response.message)
            }
        )
    }

    /**
     * The action string is spelled "delMasterKeyAWA" with uppercase AWA, unlike the method name.
     * The other add, edit and get actions follow the same spelling.
     */
    suspend fun delMasterKeyAwa(
        codeKey: String?,
        uid: String?
    ): Result<StandardBodyResponseMDE> {

        return utils.safeApiCall(
            apiCall = {
                val params = utils.buildParamsRequest(
                    mapOf(
                        "action" to "delMasterKeyAWA",
                        "codeKey" to codeKey,
                        "uid" to uid
                    )
                )
                service.delMasterKeyAwa(params)
            },
            onSuccess = { response ->
                if (response.critical != ""){
                    coroutineScope.launch {
                        handleCritical(response)
                    }
                }

                if (response.error) throw IllegalStateException(response.message)
            }
        )
    }

    suspend fun editChildKeyAwa(
        childMobile: String?,
        fio: String?,
        expirationDate: String?,
        uid: String?,
        optionsAdd: String?,
        optionsDel: String?,
        codeKey: String?
    ): Result<StandardBodyResponseMDE> {

        // Request parameter names differ from the Kotlin arguments: "FIO" and the snake_case
        // "options_add" and "options_del". Renaming an argument must not change these keys.
        return utils.safeApiCall(
            apiCall = {
                val params = utils.buildParamsRequest(
                    mapOf(
                        "action" to "editChildKeyAWA",
                        "childMobile" to childMobile,
                        "FIO" to fio,
                        "expirationDate" to expirationDate,
                        "uid" to uid,
                        "codeKey" to codeKey,
                        "options_add" to optionsAdd,
                        "options_del" to optionsDel
                    )
                )
                service.editChildKeyAwa(params)
            },
            onSuccess = { response ->
                if (response.critical != ""){
                    coroutineScope.launch {
                        handleCritical(response)
                    }
                }

                if (response.error) throw IllegalStateException(response.message)
            }
        )
    }

    suspend fun addChildKeyAwa(
        codeKey: String?,
        childMobile: String?,
        fio: String?,
        expirationDate: String?,
        options: String?,
        uid: String?
    ): Result<StandardBodyResponseMDE> {

        // Only "options" is sent here, while editing sends separate "options_add" and
        // "options_del" sets.
        return utils.safeApiCall(
            apiCall = {
                val params = utils.buildParamsRequest(
                    mapOf(
                        "action" to "addChildKeyAWA",
                        "codeKey" to codeKey,
                        "childMobile" to childMobile,
                        "FIO" to fio,
                        "expirationDate" to expirationDate,
                        "options" to options,
                        "uid" to uid
                    )
                )
                service.addChildKeyAwa(params)
            },
            onSuccess = { response ->
                if (response.critical != ""){
                    coroutineScope.launch {
                        handleCritical(response)
                    }
                }

                if (response.error) throw IllegalStateException(response.message)
            }
        )
    }

    /**
     * The keyCode argument is sent under the "codeKey" parameter. A missing parentKey list maps to
     * an empty list, so collectors get an empty list instead of null.
     */
    fun getChildKeysAwa(
            keyCode: String,
            uid: String): Flow<Result<List<ParentKeyDto>>> {

        return utils.safeApiFlow(
            apiCall = {
                val params = utils.buildParamsRequest(
                    mapOf(
                        "action" to "getChildKeysAWA",
                        "codeKey" to keyCode,
                        "uid" to uid
                    )
                )
                service.getChildKeysAwa(params)
            },
            mapper = { response ->
                response.parentKey ?: emptyList()
            },
            onSuccess = { response ->
                if (response.critical != ""){
                    coroutineScope.launch {
                        handleCritical(response)
                    }
                }

                if (response.error) throw IllegalStateException(response.message)
            }
        )
    }



    /**
     * The mapper wraps the single keys value in a list, so each successful emission holds exactly
     * one KeyDto.
     */
    fun getNewKey(codeKey: String): Flow<Result<List<KeyDto>>> {
        return utils.safeApiFlow(
            apiCall = {
                val params = utils.buildParamsRequest(
                    mapOf(
                        "action" to "getNewKey",
                        "codeKey" to codeKey
                    )
                )
                service.getNewKeys(params)
            },
            mapper = { response -> listOf(response.keys) },
            onSuccess = { response: KeyResponse ->

                if (response.critical != "") {
                    coroutineScope.launch {
                        handleCritical(response)
                    }
                }

                if (response.error) {
                    throw IllegalStateException(response.message)
                }
            }
        )
    }



}
