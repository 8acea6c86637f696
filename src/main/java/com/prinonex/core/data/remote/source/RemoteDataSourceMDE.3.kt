package com.prinonex.core.data.remote.source

import com.prinonex.core.data.Result
import com.prinonex.core.data.local.entity.LogEntity
import com.prinonex.core.data.remote.Utils
import com.prinonex.core.data.remote.api.WebserviceMDE
import com.prinonex.core.data.remote.response.mdeResponse.AddChildKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Broadcast
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Critical-field handlers are launched in the injected scope, so they can outlive the suspending
 * call that started them, and the returned Result does not wait for them.
 */
@Singleton
class RemoteDataSourceMDE @Inject constructor(
    private val utils: Utils,
    private val service: WebserviceMDE,
    private val userManager: UserManager,
    private val coroutineScope: CoroutineScope,
) {
    suspend fun logApp(logs: List<LogEntity>): Result<StandardBodyResponseMDE> {
        // The converted list may be null. Then countRecord becomes the string "null", because
        // toString is called on a null Int?. A list of 3 entries gives "3".
        val logsSend = utils.setLogList(logs)
        return utils.safeApiCall(apiCall = {
            val params = utils.buildParamsRequest(
                mapOf(
                    "action" to "logApp",
                    "countRecord" to logsSend?.size.toString(),
                    "log" to utils.buildLogsParams(logsSend),
                )
            )
            service.logApp(params)
        }) { response ->
            // A non-empty "critical" field is handled in the background
            if (response.critical != "") {
                // This is launched before the error check, so a response that has both a critical
                // field and error = true still gets its critical handling.
                coroutineScope.launch { logAppCritical(response) }
            }
            if (response.error) {
                // An error flag in an otherwise parsed body becomes an exception carrying the
                // server's message.
                throw IllegalStateException(response.message)
            }
        }
    }

    suspend fun addTokenForVoipPush(): Result<StandardBodyResponseMDE> = utils.safeApiCall(apiCall = {
        val params = utils.buildParamsRequest(
            mapOf(
                "action" to "addTokenForVoipPush",
                "pushService" to userManager.getCloudStorage,
                "tokenPush" to userManager.pushToken,
            )
        )
        service.addTokenForVoipPush(params)
    }) { response ->
        if (response.critical != "") {
            coroutineScope.launch { addTokenForVoipPushCritical(response) }
        }
        if (response.error) {
            throw IllegalStateException(response.message)
        }
    }

    suspend fun modLanguage(newLang: String): Result<StandardBodyResponseMDE> = utils.safeApiCall(apiCall = {
        val params = utils.buildParamsRequest(
            mapOf(
                "action" to "modLanguage",
                "newLang" to newLang,
            )
        )
        service.modLanguage(params)
    }) { response ->
        if (response.critical != "") {
            coroutineScope.launch { modLanguageCritical(response) }
        }
        if (response.error) {
            throw IllegalStateException(response.message)
        }
    }

    suspend fun modSettingVideo(broadcast: Broadcast): Result<StandardBodyResponseMDE> = utils.safeApiCall(apiCall = {
        val params = utils.buildParamsRequest(
            mapOf(
                "action" to "modSettingVideo",
                "Code" to broadcast.code,
                "Color" to broadcast.color,
                "Icon" to broadcast.icon,
                "Nickname" to broadcast.nickname,
            )
        )
        service.modSettingVideo(params)
    }) { response ->
        if (response.critical != "") {
            coroutineScope.launch { modSettingVideoCritical(response) }
        }
        if (response.error) {
            throw IllegalStateException(response.message)
        }
    }

    /**
     * status_call is always sent as "1", whatever the messenger.
     */
    suspend fun addMessengerForAuth(messenger: String): Result<StandardBodyResponseMDE> = utils.safeApiCall(apiCall = {
        val params = utils.buildParamsRequest(
            mapOf(
                "action" to "addMessengerForAuth",
                "messenger" to messenger,
                "status_call" to "1",
            )
        )
        service.addMessengerForAuth(params)
    }) { response ->
        if (response.critical != "") {
            coroutineScope.launch { addMessengerForAuthCritical(response) }
        }
        if (response.error) {
            throw IllegalStateException(response.message)
        }
    }

    /**
     * options is sent in the list's toString form, so listOf("a", "b") becomes "[a, b]" and an
     * empty list becomes "[]".
     */
    suspend fun addChildKey(
        keyCode: String,
        childMobile: String,
        fio: String,
        expirationDate: String,
        options: List<String>,
        maxCountForwards: String,
    ): Result<AddChildKeyResponse> = utils.safeApiCall(apiCall = {
        val params = utils.buildParamsRequest(
            mapOf(
                "action" to "addChildKey",
                "childMobile" to childMobile,
                "codeKey" to keyCode,
                "FIO" to fio,
                "expirationDate" to expirationDate,
                "options" to options.toString(),
                "maxCountForwards" to maxCountForwards,
            )
        )
        service.addChildKeys(params)
    }) { response ->
        if (response.critical != "") {
            coroutineScope.launch { addChildKeyCritical(response) }
        }
        if (response.error) {
            throw IllegalStateException(response.message)
        }
    }

}
