package com.prinonex.core.data.remote.source

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.Utils
import com.prinonex.core.data.remote.api.WebserviceMDE
import com.prinonex.core.data.remote.response.mdeResponse.EditChildKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.FindMobileInDbResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetParamsByKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.entity.Key
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Because this is a singleton, critical notifications from all callers run on the one injected
 * coroutineScope.
 */
@Singleton
class RemoteDataSourceMDE @Inject constructor(
    private val utils: Utils,
    private val service: WebserviceMDE,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Every method here follows the same pattern. A non-empty critical starts the matching notify
     * call on the injected scope without waiting for it, and only after that does error decide
     * failure. So the notification fires even when error is true, and a critical value alone never
     * fails the call. The launched job is not a child of the caller's coroutine, so cancelling the
     * caller does not stop it.
     */
    suspend fun delChildKey(
        keyCode: String,
        childMobile: String,
        maxCountForwards: String,
    ): Result<StandardBodyResponseMDE> =
        utils.safeApiCall(
            serviceCall = {
                utils.buildParamsRequest(
                    mapOf(
                        "action" to "delChildKey",
                        "childMobile" to childMobile,
                        "codeKey" to keyCode,
                        "maxCountForwards" to maxCountForwards
                    )
                )
                    .let { service.delChildKey(it) }
            },
            transformBackendError = { body ->
                if (body.critical != "")
                    coroutineScope.launch { body.notifyDelChildKeyCritical(this@RemoteDataSourceMDE) }
                // except critically or partially success
                if (body.error)
                    throw IllegalStateException(body.message)
            }
        )

    /**
     * Option lists are sent as Kotlin's List.toString. For example, listOf("a", "b") becomes "[a,
     * b]" and an empty list becomes "[]", so the server gets that text rather than separate
     * values.
     */
    suspend fun editChildKey(
        keyCode: String,
        childMobile: String,
        fio: String,
        maxCountForwards: String,
        expirationDate: String,
        optionsAdd: List<String>,
        optionsDelete: List<String>
    ): Result<EditChildKeyResponse> =
        utils.safeApiCall(
            serviceCall = {
                utils.buildParamsRequest(
                    mapOf(
                        "action" to "editChildKey",
                        "childMobile" to childMobile,
                        "codeKey" to keyCode,
                        "FIO" to fio,
                        "maxCountForwards" to maxCountForwards,
                        "expirationDate" to expirationDate,
                        "options_add" to optionsAdd.toString(),
                        "options_del" to optionsDelete.toString()
                    )
                )
                    .let { service.editChildKey(it) }
            },
            transformBackendError = { body ->
                if (body.critical != "")
                    coroutineScope.launch { body.notifyEditChildKeyCritical(this@RemoteDataSourceMDE) }
                // except critically or partially success
                if (body.error)
                    throw IllegalStateException(body.message)
            }
        )

    /**
     * The action is "findMobileInDB" with a capital DB, unlike the method name. Action and
     * parameter names go out exactly as written, such as "codeKey" for keyCode.
     */
    suspend fun findMobileInDb(
        childMobile: String
    ): Result<FindMobileInDbResponse> =
        utils.safeApiCall(
            serviceCall = {
                utils.buildParamsRequest(
                    mapOf(
                        "action" to "findMobileInDB",
                        "childMobile" to childMobile
                    )
                )
                    .let { service.findMobileInDb(it) }
            },
            transformBackendError = { body ->
                if (body.critical != "")
                    coroutineScope.launch { body.notifyFindMobileInDbCritical(this@RemoteDataSourceMDE) }
                // except critically or partially success
                if (body.error)
                    throw IllegalStateException(body.message)
            }
        )

    /**
     * When error is true, body.message becomes the exception text.
     */
    suspend fun getParamsByKey(keyCode: String): Result<GetParamsByKeyResponse> =
        utils.safeApiCall(
            serviceCall = {
                utils.buildParamsRequest(
                    mapOf(
                        "action" to "getParamsByKey",
                        "codeKey" to keyCode
                    )
                )
                    .let { service.getParamsByKey(it) }
            },
            transformBackendError = { body ->
                if (body.critical != "")
                    coroutineScope.launch { body.notifyGetParamsByKeyCritical(this@RemoteDataSourceMDE) }
                // except critically or partially success
                if (body.error)
                    throw IllegalStateException(body.message)
            }
        )

    /**
     * Key and AWA orders share the saveOrder endpoint and differ only by type. saveBroadcastOrder
     * uses the same endpoint with "video".
     */
    suspend fun saveKeyOrder(
        keys: List<Key>,
        isKeyAwa: Boolean
    ): Result<StandardBodyResponseMDE> =
        utils.safeApiCall(
            serviceCall = {
                utils.buildParamsRequest(
                    mapOf(
                        "action" to "saveOrder",
                        "type" to if (isKeyAwa) "AWA" else "key",
                        "order" to utils.buildKeyOrderParams(keys)
                    )
                )
                    .let { service.saveOrder(it) }
            },
            transformBackendError = { body ->
                if (body.critical != "")
                    coroutineScope.launch { body.notifySaveKeyOrderCritical(this@RemoteDataSourceMDE) }
                // except critically or partially success
                if (body.error)
                    throw IllegalStateException(body.message)
            }
        )

    /**
     * The order string comes from buildVideosOrderParams, not buildKeyOrderParams, and type is
     * always "video".
     */
    suspend fun saveBroadcastOrder(
        broadcasts: List<Broadcast>
    ): Result<StandardBodyResponseMDE> =
        utils.safeApiCall(
            serviceCall = {
                utils.buildParamsRequest(
                    mapOf(
                        "action" to "saveOrder",
                        "type" to "video",
                        "order" to utils.buildVideosOrderParams(broadcasts)
                    )
                )
                    .let { service.saveOrder(it) }
            },
            transformBackendError = { body ->
                if (body.critical != "")
                    coroutineScope.launch { body.notifySaveBroadcastOrderCritical(this@RemoteDataSourceMDE) }
                // except critically or partially success
                if (body.error)
                    throw IllegalStateException(body.message)
            }
        )

}
