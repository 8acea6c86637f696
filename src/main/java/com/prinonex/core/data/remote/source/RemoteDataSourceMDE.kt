/*
 * Wraps each MDE web service action in a suspend call or a Flow that builds a parameter map keyed
 * by "action", sends it through WebserviceMDE, and runs the returned body through a validation
 * block inside Utils.safeApiCall or Utils.safeApiFlow. Every validation block first checks the
 * body's critical field. When that field is non-empty, the block launches a handler or a log line
 * on the class's own IO scope without waiting for it. It then throws IllegalStateException with
 * the server message when the error flag is set. Suspend methods return the wrapper's Result,
 * except getDataOption, while the Flow methods also map the body to the value callers receive.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.Result
import com.prinonex.core.data.local.entity.LogEntity
import com.prinonex.core.data.remote.Utils
import com.prinonex.core.data.remote.api.WebserviceMDE
import com.prinonex.core.data.remote.entity.mdeDto.BroadcastDto
import com.prinonex.core.data.remote.entity.mdeDto.KeyDto
import com.prinonex.core.data.remote.entity.mdeDto.ParentKeyDto
import com.prinonex.core.data.remote.response.mdeResponse.AddChildKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.AddOpenCallResponse
import com.prinonex.core.data.remote.response.mdeResponse.AddOpenLinkResponse
import com.prinonex.core.data.remote.response.mdeResponse.BroadcastResponse
import com.prinonex.core.data.remote.response.mdeResponse.DelMasterKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.EditChildKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.FindMobileInDbResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetAddressesForDigitalIntercomResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetAddressesResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetAllOptionsResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetChildKeysResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetInfoByPinCodeResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetOptionResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetParamsByKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetPhoneByDigitalIntercomResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetPhonesAndAddressesForDigitalIntercom
import com.prinonex.core.data.remote.response.mdeResponse.GetPossibilityByMpResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetPossibilityResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetServerResponse
import com.prinonex.core.data.remote.response.mdeResponse.IsDigitalIntercomResponse
import com.prinonex.core.data.remote.response.mdeResponse.KeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.ListBroadcastResponse
import com.prinonex.core.data.remote.response.mdeResponse.ListKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.RegKeyByPinCode
import com.prinonex.core.data.remote.response.mdeResponse.RequestUpdateResponse
import com.prinonex.core.data.remote.response.mdeResponse.SendPinResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.util.CriticalityHandling
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber

// Suspend calls that send requests to the MDE web service and handle their responses.
@Singleton
class RemoteDataSourceMDE @Inject constructor(
    private val utils: Utils,
    private val service: WebserviceMDE,
    private val userManager: UserManager,
    internal val criticalityHandling: CriticalityHandling
) {
    /**
     * This scope belongs to the singleton and runs on the IO dispatcher. Every critical handler in
     * the class is launched here instead of in the caller's coroutine. Nothing in the class
     * cancels it, so launched handlers are not tied to any single request's lifetime.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * The Timber-logging methods compare critical against this constant, and changeSettingKeyAWA
     * uses it as the uid fallback. Other methods write the same critical check with a literal.
     */
    private val emptyString = ""

    /**
     * Registers the phone. Only "action" goes into the map; the number is passed through the
     * separate mobile argument of buildParamsRequest. The body is a plain StandardBodyResponseMDE,
     * so a critical value goes straight to criticalityHandling.setCritical.
     */
    suspend fun regPhone(
        phone: String,
    ): Result<StandardBodyResponseMDE> = utils.safeApiCall(apiCall = {
        service.regPhone(
            params = utils.buildParamsRequest(
                parameters = mapOf("action" to "regPhone"),
                mobile = phone
            )
        )
    }) { body ->
        if (body.critical != "") {
            // The launch returns at once. When error is also true, the exception below can be
            // thrown while the critical handler is still running or has not yet started.
            coroutineScope.launch {
                criticalityHandling.setCritical(body.critical, body.message ?: "")
            }
        }
        // This check runs after the launch, so the critical handler starts whether or not this
        // throws. The thrown exception carries the server's message field.
        if (body.error)
            throw IllegalStateException(body.message)
    }

    /**
     * Sends the one-time code: password travels as "otp", while the number again goes through
     * mobile. In the critical case, SendPinCriticality receives this instance and the whole
     * SendPinResponse, not just critical and message.
     */
    suspend fun sendPin(
        phone: String,
        password: String
        ): Result<SendPinResponse> = utils.safeApiCall(apiCall = {
        service.sendPin(
            params = utils.buildParamsRequest(
                parameters = mapOf(
                    "action" to "sendPin",
                    "otp" to password
                ),
                mobile = phone
            )
        )
    }) { body ->
        if (body.critical != "") {
            coroutineScope.launch {
                SendPinCriticality(this@RemoteDataSourceMDE, body).handle()
            }
        }
        if (body.error)
            throw IllegalStateException(body.message)
    }

    /**
     * Unlike most calls here, safeApiCall also receives a leading text argument, here
     * "getServers". requestUpdate and gotUpdate do the same with their own action names.
     */
    suspend fun getServers(): Result<GetServerResponse> = utils.safeApiCall("getServers", {
        service.getServers(
            params = utils.buildParamsRequest(
                parameters = mapOf(
                    "action" to "getServers"
                ),
            )
        )
    }) { body ->
        if (body.critical != "") {
            coroutineScope.launch {
                // setServersCritical receives the whole GetServerResponse, not only the critical
                // and message fields.
                setServersCritical(body)
            }
            // The two launches here are separate jobs on a multi-threaded dispatcher, so
            // updateServers is not guaranteed to start after setServersCritical
            // finishes.
            coroutineScope.launch {
                updateServers()
            }
        }
        if (body.error)
            throw IllegalStateException(body.message)
        // This line is reached only when error is false, so a failed response never reaches
        // utils.setServers. A critical value does not block it, because the critical branch only
        // launches jobs and then falls through.
        utils.setServers(body)
    }

    /**
     * The forced flag changes the map's shape, not a value in it. forced = true sends action plus
     * forced = "true"; forced = false sends action alone, with no forced key at all.
     */
    suspend fun requestUpdate(forced: Boolean): Result<RequestUpdateResponse> = utils.safeApiCall("requestUpdate", {
        service.requestUpdate(
            params = utils.buildParamsRequest(
                parameters = when (forced) {
                    true -> mapOf("action" to "requestUpdate", "forced" to "true")
                    false -> mapOf("action" to "requestUpdate")
                },
            )
        )
    }) { body ->
        if (body.critical != "") {
            coroutineScope.launch {
                // The update criticality object receives this instance and the full
                // RequestUpdateResponse, and handle() is invoked inside the launched job.
                RequestUpdateCriticality(this@RemoteDataSourceMDE, body).handle()
            }
        }
        if (body.error)
            throw IllegalStateException(body.message)
    }

    /**
     * The update type is sent under a key named gotUpdate, which is the same text as the action.
     * Any critical value goes to setCritical.
     */
    suspend fun gotUpdate(
        updateType: String
    ): Result<StandardBodyResponseMDE> = utils.safeApiCall("gotUpdate", {
        service.gotUpdate(
            params = utils.buildParamsRequest(
                parameters = mapOf("action" to "gotUpdate", "gotUpdate" to updateType)
            )
        )
    }) { body ->
        if (body.critical != "") {
            coroutineScope.launch {
                criticalityHandling.setCritical(body.critical, body.message ?: "")
            }
        }
        if (body.error)
            throw IllegalStateException(body.message)
    }

    /**
     * Sends codeKey under action sendPushParentalControl. A critical value is passed with the
     * whole body to SendPushParentalControlCriticality rather than to setCritical.
     */
    suspend fun sendPushParentalControl(
        codeKey: String
    ): Result<StandardBodyResponseMDE> = utils.safeApiCall(apiCall = {
        service.sendPushParentalControl(
            params = utils.buildParamsRequest(
                parameters = mapOf("action" to "sendPushParentalControl", "codeKey" to codeKey)
            )
        )
    }) { body ->
        if (body.critical != "") {
            coroutineScope.launch {
                SendPushParentalControlCriticality(this@RemoteDataSourceMDE, body).handle()
            }
        }
        if (body.error)
            throw IllegalStateException(body.message)
    }

    /**
     * Converts the arguments to the server's key names: addressId becomes "ID_address" and codeMp
     * becomes "codeMP", while room keeps its name. The response type is
     * GetPhoneByDigitalIntercomResponse even though the action asks for phones for a digital
     * intercom.
     */
    suspend fun getPhonesForDigitalIntercom(
        room: String,
        addressId: String,
        codeMp: String,
    ): Result<GetPhoneByDigitalIntercomResponse> = utils.safeApiCall(apiCall = {
        service.getPhonesByDigitalIntercom(
            params = utils.buildParamsRequest(
                mapOf(
                    "action" to "getPhonesForDigitalIntercom",
                    "room" to room,
                    "ID_address" to addressId,
                    "codeMP" to codeMp
                )
            )
        )
    }) { body ->
        if (body.critical != "") {
            coroutineScope.launch {
                // setPhonesForDigitalIntercomCritical receives the whole response before the error
                // decision below.
                setPhonesForDigitalIntercomCritical(body)
            }
        }
        if (body.error)
            throw IllegalStateException(body.message)
    }

    /**
     * A single shared instance serves every caller, and its critical-message logs run on the class's
     * scope rather than the caller's.
     */
    suspend fun getAddressesForDigitalIntercom(codeMp: String): Result<GetAddressesForDigitalIntercomResponse> {
        // The Result is stored and returned unchanged. The block below never calls
        // criticalityHandling; a critical value only produces a delayed log line.
        val result = utils.safeApiCall(apiCall = {
            val parameters = mapOf(
                "action" to "getAddressesForDigitalIntercom",
                "codeMP" to codeMp
            )
            service.getAddressesByDigitalIntercom(
                utils.buildParamsRequest(
                    parameters
                )
            )
        }) {
            // Without braces, this if covers only the launch. The error check after it therefore
            // runs whether or not critical was set.
            if (it.critical != emptyString)
                // Launching on the class's scope keeps the 200 ms wait from suspending the
                // caller; the log job can run after this call has returned.
                coroutineScope.launch {
                    delay(200L)
                    Timber.i("Мы ${it.critical}")
                }
            if (it.error) throw IllegalStateException(it.message)
        }
        return result
    }

    /**
     * Sends the full address and both codes for key registration. codeReg goes out as "Code",
     * codeMp as "codeMP" and pin as "pin"; address, house, entrance and room keep their names. A
     * critical value is only logged after 200 ms, as in getAddressesForDigitalIntercom.
     */
    suspend fun regKeyActivation14Code(
        address: String,
        house: String,
        entrance: String,
        room: String,
        codeReg: String,
        codeMp: String,
        pin: String
    ): Result<RegKeyByPinCode> {
        return utils.safeApiCall(apiCall = {
            val parameters = mapOf(
                "action" to "regKeyActivation14Code",
                "address" to address,
                "house" to house,
                "entrance" to entrance,
                "room" to room,
                "Code" to codeReg,
                "codeMP" to codeMp,
                "pin" to pin
            )
            service.regKeyActivation14Code(
                utils.buildParamsRequest(parameters)
            )
        }) {
            // No handler is called here. A critical value only schedules a log line, and whether
            // the call fails is decided by error alone.
            if (it.critical != emptyString)
                coroutineScope.launch {
                    delay(200L)
                    Timber.i("Мы ${it.critical}")
                }
            if (it.error) throw IllegalStateException(it.message)
        }
    }

    /**
     * Sends codeMp as "codeMP" together with room. As in the two methods above, a critical value
     * only schedules a log line after a 200 ms delay on the class scope.
     */
    suspend fun getPhonesAndAddressesForDigitalIntercom(codeMp: String, room: String):
            Result<GetPhonesAndAddressesForDigitalIntercom> = utils.safeApiCall(apiCall = {
        val parameters = mapOf(
            "action" to "getPhonesAndAddressesForDigitalIntercom",
            "codeMP" to codeMp,
            "room" to room
        )
        service.getPhonesAndAddressesForDigitalIntercom(
            utils.buildParamsRequest(
                parameters
            )
        )
    }) {
        if (it.critical != emptyString)
            coroutineScope.launch {
                delay(200L)
                Timber.i("Мы ${it.critical}")
            }
        if (it.error) throw IllegalStateException(it.message)
    }

    /**
     * Sends action logOut with no fields of its own. Any critical value is only logged, so this
     * method never forwards it to criticalityHandling.
     */
    suspend fun logout(): Result<StandardBodyResponseMDE> {
        val response = utils.safeApiCall(apiCall = {
            val parameters = mapOf("action" to "logOut")
            service.logout(
                utils.buildParamsRequest(parameters)
            )
        }) {
            if (it.critical != emptyString)
                coroutineScope.launch {
                    delay(200L)
                    Timber.i("Мы ${it.critical}")
                }
            if (it.error) throw IllegalStateException(it.message)
        }
        return response
    }

    /**
     * Copies four Key fields into the request: code as "Code", color as "Color", icon as "Icon"
     * and title as "Nickname". The Key's uid is not sent; changeSettingKeyAWA is the variant that
     * adds it.
     */
    suspend fun changeSettingKey(key: Key): Result<StandardBodyResponseMDE> {
        val response = utils.safeApiCall(apiCall = {
            val parameters = mapOf(
                "action" to "changeSettingKey",
                "Code" to key.code,
                "Color" to key.color,
                "Icon" to key.icon,
                "Nickname" to key.title
            )
            service.changeSettingKey(
                utils.buildParamsRequest(parameters)
            )
        }) {
            if (it.critical != emptyString)
                coroutineScope.launch {
                    delay(200L)
                    Timber.i("Мы ${it.critical}")
                }
            if (it.error) throw IllegalStateException(it.message)
        }
        return response
    }

    /**
     * Sends the same four fields as changeSettingKey plus uid. A Key with a null uid sends the
     * emptyString constant instead, so the uid entry is present in every request this method
     * builds.
     */
    suspend fun changeSettingKeyAWA(key: Key): Result<StandardBodyResponseMDE> {
        val response = utils.safeApiCall(apiCall = {
            val parameters = mapOf(
                "action" to "changeSettingKeyAWA",
                "Code" to key.code,
                "Color" to key.color,
                "Icon" to key.icon,
                "Nickname" to key.title,
                "uid" to (key.uid ?: emptyString)
            )
            service.changeSettingKeyAwa(
                utils.buildParamsRequest(parameters)
            )
        }) {
            if (it.critical != emptyString)
                coroutineScope.launch {
                    delay(200L)
                    Timber.i("Мы ${it.critical}")
                }
            if (it.error) throw IllegalStateException(it.message)
        }
        return response
    }

    /**
     * Critical-field handlers are launched in the class's scope, so they can outlive the suspending
     * call that started them, and the returned Result does not wait for them.
     */
    suspend fun logApp(logs: List<LogEntity>): Result<StandardBodyResponseMDE> {
        // setLogList runs before the request, and its result, not logs itself, is what gets
        // counted and serialized. For example, if it returns 3 entries, countRecord is "3" and log
        // is whatever buildLogsParams builds from those same 3 entries.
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
                coroutineScope.launch { criticalityHandling.setCritical(response.critical, response.message ?: "") }
            }
            if (response.error) {
                throw IllegalStateException(response.message)
            }
        }
    }

    /**
     * Takes no arguments. Both fields are read from UserManager inside apiCall: getCloudStorage as
     * "pushService" and pushToken as "tokenPush". The values sent are whatever the manager holds
     * when the request is built.
     */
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
            coroutineScope.launch { criticalityHandling.setCritical(response.critical, response.message ?: "") }
        }
        if (response.error) {
            throw IllegalStateException(response.message)
        }
    }

    /**
     * Sends the new language under newLang. The response is only validated; this method stores
     * nothing locally.
     */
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
            coroutineScope.launch { criticalityHandling.setCritical(response.critical, response.message ?: "") }
        }
        if (response.error) {
            throw IllegalStateException(response.message)
        }
    }

    /**
     * Does for a Broadcast what changeSettingKey does for a Key: code, color, icon and nickname go
     * out as Code, Color, Icon and Nickname.
     */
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
            coroutineScope.launch { criticalityHandling.setCritical(response.critical, response.message ?: "") }
        }
        if (response.error) {
            throw IllegalStateException(response.message)
        }
    }

    /**
     * status_call is always "1" here, so only the messenger name varies between calls.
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
            coroutineScope.launch { criticalityHandling.setCritical(response.critical, response.message ?: "") }
        }
        if (response.error) {
            throw IllegalStateException(response.message)
        }
    }

    /**
     * List arguments are sent as their toString text, so options listOf("3", "7") becomes "[3, 7]"
     * and an empty list becomes "[]". keyCode goes out as "codeKey" and fio as "FIO";
     * expirationDate and maxCountForwards pass through unchanged.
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
            coroutineScope.launch { criticalityHandling.setCritical(response.critical, response.message ?: "") }
        }
        if (response.error) {
            throw IllegalStateException(response.message)
        }
    }

    /**
     * Because this is a singleton, critical notifications from all callers run on the class's one
     * coroutineScope.
     */
    /**
     * Every method here follows the same pattern. A non-empty critical starts the matching notify
     * call on the class's scope without waiting for it, and only after that does error decide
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
            apiCall = {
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
            validateBody = { body ->
                if (body.critical != "")
                    coroutineScope.launch { criticalityHandling.setCritical(body.critical, body.message ?: "") }
                // except critically or partially success
                if (body.error)
                    throw IllegalStateException(body.message)
            }
        )

    /**
     * Added and removed options travel as two separate list texts, options_add and options_del.
     * With optionsAdd = listOf("2") and an empty optionsDelete, they are "[2]" and "[]". Critical
     * values go to EditChildKeyCriticality with the whole response.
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
            apiCall = {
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
            validateBody = { body ->
                if (body.critical != "")
                    coroutineScope.launch { EditChildKeyCriticality(this@RemoteDataSourceMDE, body)() }
                // except critically or partially success
                if (body.error)
                    throw IllegalStateException(body.message)
            }
        )

    /**
     * Sends only the child number, under action "findMobileInDB". Critical values go to
     * FindMobileInDbCriticality with the whole response.
     */
    suspend fun findMobileInDb(
        childMobile: String
    ): Result<FindMobileInDbResponse> =
        utils.safeApiCall(
            apiCall = {
                utils.buildParamsRequest(
                    mapOf(
                        "action" to "findMobileInDB",
                        "childMobile" to childMobile
                    )
                )
                    .let { service.findMobileInDb(it) }
            },
            validateBody = { body ->
                if (body.critical != "")
                    coroutineScope.launch { FindMobileInDbCriticality(this@RemoteDataSourceMDE, body)() }
                // except critically or partially success
                if (body.error)
                    throw IllegalStateException(body.message)
            }
        )

    /**
     * Requests a key's parameters by codeKey. Critical values are passed to setParamsByKeyCritical
     * with the full GetParamsByKeyResponse.
     */
    suspend fun getParamsByKey(keyCode: String): Result<GetParamsByKeyResponse> =
        utils.safeApiCall(
            apiCall = {
                utils.buildParamsRequest(
                    mapOf(
                        "action" to "getParamsByKey",
                        "codeKey" to keyCode
                    )
                )
                    .let { service.getParamsByKey(it) }
            },
            validateBody = { body ->
                if (body.critical != "")
                    coroutineScope.launch { setParamsByKeyCritical(body) }
                // except critically or partially success
                if (body.error)
                    throw IllegalStateException(body.message)
            }
        )

    /**
     * Shares the saveOrder action and service.saveOrder with saveBroadcastOrder. The type field
     * tells the two lists apart: isKeyAwa = true sends "AWA" and false sends "key". The order text
     * comes from utils.buildKeyOrderParams(keys).
     */
    suspend fun saveKeyOrder(
        keys: List<Key>,
        isKeyAwa: Boolean
    ): Result<StandardBodyResponseMDE> =
        utils.safeApiCall(
            apiCall = {
                utils.buildParamsRequest(
                    mapOf(
                        "action" to "saveOrder",
                        "type" to if (isKeyAwa) "AWA" else "key",
                        "order" to utils.buildKeyOrderParams(keys)
                    )
                )
                    .let { service.saveOrder(it) }
            },
            validateBody = { body ->
                if (body.critical != "")
                    coroutineScope.launch { SaveKeyOrderCriticality(this@RemoteDataSourceMDE, body).handle() }
                // except critically or partially success
                if (body.error)
                    throw IllegalStateException(body.message)
            }
        )

    /**
     * Uses the same saveOrder call with type fixed to "video". The order text is built by
     * buildVideosOrderParams from the given broadcasts, and critical values go to
     * SaveBroadcastOrderCriticality.handle().
     */
    suspend fun saveBroadcastOrder(
        broadcasts: List<Broadcast>
    ): Result<StandardBodyResponseMDE> =
        utils.safeApiCall(
            apiCall = {
                utils.buildParamsRequest(
                    mapOf(
                        "action" to "saveOrder",
                        "type" to "video",
                        "order" to utils.buildVideosOrderParams(broadcasts)
                    )
                )
                    .let { service.saveOrder(it) }
            },
            validateBody = { body ->
                if (body.critical != "")
                    coroutineScope.launch { SaveBroadcastOrderCriticality(this@RemoteDataSourceMDE, body).handle() }
                // except critically or partially success
                if (body.error)
                    throw IllegalStateException(body.message)
            }
        )

    // Remote calls to the MDE web service for account deletion, option data, critical checks,
    // PIN-based lookups and video translation removal, each run through the shared safe call wrapper.
    suspend fun delAccount(): Result<StandardBodyResponseMDE> =
        utils.safeApiCall(
            apiCall = {
                service.delAccount(utils.buildParamsRequest(mapOf("action" to "delAccount")))
            },
            validateBody = {
                // Critical handling is launched before the error check, so it still runs when
                // error is true. It is not awaited and runs on the class's coroutineScope, so it
                // can outlive this call.
                if (it.critical != "") {
                    // Account deletion sends only its action name. Any critical value goes to
                    // setCritical with the message, or with an empty text when message is null.
                    coroutineScope.launch {
                        criticalityHandling.setCritical(it.critical, it.message ?: "")
                    }
                }

                if (it.error) {
                    throw IllegalStateException(it.message)
                } else {
                    // Returning Unit explicitly gives the if-else that ends the block a Unit value
                    // on the success path. The same form repeats in the methods below.
                    Unit
                }
            }
        )
    /**
     * Unlike the other suspend calls, this one unwraps the Result: Success yields the response
     * data and Error yields null. Callers therefore see neither a message nor the difference
     * between a failed request and an error response. option and code are sent as "option" and
     * "codeKey".
     */
    suspend fun getDataOption(option : String,code:String): GetOptionResponse? {
        val res = utils.safeApiCall(
            apiCall = {
                service.getDataOption(
                    utils.buildParamsRequest(
                        mapOf(
                            "action" to "getDataOption",
                            "option" to option,
                            "codeKey" to code
                        )
                    )
                )
            },
            validateBody = {
                if (it.critical != "") {
                    coroutineScope.launch {
                        // dataOptionCriticalityUpdate receives the whole GetOptionResponse and is
                        // launched before the error decision.
                        dataOptionCriticalityUpdate(it)
                    }
                }

                if (it.error) {
                    throw IllegalStateException(it.message)
                } else {
                    Unit
                }
            }
        )
        // This when has only the two branches, and every Result reaching it is either Success or
        // Error.
        return when(res) {
            is Result.Success -> res.data
            is Result.Error -> null
        }
    }

    /**
     * Sends only action checkCritical. The result carries the standard body, and a non-empty
     * critical is forwarded to setCritical as in the other standard-body calls.
     */
    suspend fun checkCritical(): Result<StandardBodyResponseMDE> =
        utils.safeApiCall(
            apiCall = {
                service.checkCritical(utils.buildParamsRequest(mapOf("action" to "checkCritical")))
            },
            validateBody = {
                if (it.critical != "") {
                    coroutineScope.launch {
                        criticalityHandling.setCritical(it.critical, it.message ?: "")
                    }
                }

                if (it.error) {
                    throw IllegalStateException(it.message)
                } else {
                    Unit
                }
            }
        )

    /**
     * pin and roomNumber are sent under those same names. Critical values go to
     * infoByPinCodeCriticalityUpdate with the full response.
     */
    suspend fun getInfoByPinCode(pin:String,roomNumber:String): Result<GetInfoByPinCodeResponse> =
        utils.safeApiCall(
            apiCall = {
                service.getInfoByPinCode(utils.buildParamsRequest(mapOf(
                    "action" to "getInfoByPinCode",
                    "pin" to pin,
                    "roomNumber" to roomNumber
                )))
            },
            validateBody = {
                if (it.critical != "") {
                    coroutineScope.launch {
                        infoByPinCodeCriticalityUpdate(it)
                    }
                }

                if (it.error) {
                    throw IllegalStateException(it.message)
                } else {
                    Unit
                }
            }
        )
    /**
     * Registers a key from the pin alone. It returns the same RegKeyByPinCode type as
     * regKeyActivation14Code, but here critical values go to setCritical instead of a delayed log
     * line.
     */
    suspend fun regKeyByPinCode(pin:String): Result<RegKeyByPinCode> =
        utils.safeApiCall(
            apiCall = {
                service.regKeyByPinCode(utils.buildParamsRequest(mapOf(
                    "action" to "regKeyByPinCode",
                    "pin" to pin
                )))
            },
            validateBody = {
                if (it.critical != "") {
                    coroutineScope.launch {
                        criticalityHandling.setCritical(it.critical, it.message ?: "")
                    }
                }

                if (it.error) {
                    throw IllegalStateException(it.message)
                } else {
                    Unit
                }
            }
        )
    /**
     * Removes a video entry identified by codeKey. Critical values go to
     * DelVideoTranslateCriticality with the whole body.
     */
    suspend fun delVideoTranslate(keyCode : String): Result<StandardBodyResponseMDE> =
        utils.safeApiCall(
            apiCall = {
                service.delVideoTranslate(utils.buildParamsRequest(mapOf(
                    "action" to "delVideoTranslate",
                    "codeKey" to keyCode,
                )))
            },
            validateBody = {
                if (it.critical != "") {
                    coroutineScope.launch {
                        DelVideoTranslateCriticality(this@RemoteDataSourceMDE, it)()
                    }
                }

                if (it.error) {
                    throw IllegalStateException(it.message)
                } else {
                    Unit
                }
            }
        )

    /**
     * Builds its two parameters with buildMap instead of mapOf; the resulting map holds action and
     * codeKey. The same form is used by the following methods down to delOpenLink.
     */
    suspend fun delMasterKey(keyCode: String): Result<DelMasterKeyResponse> = utils.safeApiCall(apiCall = {
        service.deleteMasterKey(
            utils.buildParamsRequest(
                buildMap {
                    put("action", "delMasterKey")
                    put("codeKey", keyCode)
                },
            ),
        )
    }) {
        // Runs before the error check, so the critical handler still starts when the response also
        // reports an error. Only an empty string skips it. Launching on the class's scope keeps
        // the handler from delaying this result and detaches it from the caller's coroutine.
        if (it.critical != "") coroutineScope.launch { DelMasterKeyCriticality(this@RemoteDataSourceMDE, it)() }
        // The comparison is written as == true, so only an explicit true value throws.
        if (it.error == true) throw IllegalStateException(it.message)
    }


    /**
     * Asks about a single codeMP and returns the answer in IsDigitalIntercomResponse. A critical
     * value goes to setCritical.
     */
    suspend fun isDigitalIntercom(codeMp: String): Result<IsDigitalIntercomResponse> = utils.safeApiCall(apiCall = {
        service.isDigitalIntercom(
            utils.buildParamsRequest(
                buildMap {
                    put("action", "isDigitalIntercom")
                    put("codeMP", codeMp)
                },
            ),
        )
    }) {
        if (it.critical != "") coroutineScope.launch { criticalityHandling.setCritical(it.critical, it.message ?: "") }
        if (it.error == true) throw IllegalStateException(it.message)
    }

    /**
     * numberRoom is sent as "roomNumber" together with link. Critical values go to
     * VerificationForReceiptCriticality.handle() with the whole body.
     */
    suspend fun verificationForReceipt(
        numberRoom: String,
        link: String,
    ): Result<StandardBodyResponseMDE> = utils.safeApiCall(apiCall = {
        service.verificationForReceipt(
            utils.buildParamsRequest(
                buildMap {
                    put("action", "verificationForReceipt")
                    put("roomNumber", numberRoom)
                    put("link", link)
                },
            ),
        )
    }) {
        if (it.critical != "") coroutineScope.launch { VerificationForReceiptCriticality(this@RemoteDataSourceMDE, it).handle() }
        if (it.error == true) throw IllegalStateException(it.message)
    }

    /**
     * Sends only the action. Addresses come back in GetAddressesResponse, and critical values go
     * to GetAddressesCriticality.
     */
    suspend fun getAddresses(): Result<GetAddressesResponse> = utils.safeApiCall(apiCall = {
        service.getAddresses(
            utils.buildParamsRequest(
                buildMap {
                    put("action", "getAddresses")
                },
            ),
        )
    }) {
        if (it.critical != "") coroutineScope.launch { GetAddressesCriticality(this@RemoteDataSourceMDE, it)() }
        if (it.error == true) throw IllegalStateException(it.message)
    }

    /**
     * Sends codeMp as codeMP, and critical values go to setPossibilityCritical. getPossibilityByMp
     * below sends the same field with action getPossibilityByMP and a different service method.
     */
    suspend fun getPossibility(codeMp: String): Result<GetPossibilityResponse> = utils.safeApiCall(apiCall = {
        service.getPossibility(
            utils.buildParamsRequest(
                buildMap {
                    put("action", "getPossibility")
                    put("codeMP", codeMp)
                },
            ),
        )
    }) {
        if (it.critical != "") coroutineScope.launch { setPossibilityCritical(it) }
        if (it.error == true) throw IllegalStateException(it.message)
    }

    /**
     * hours is sent exactly as the caller passes it, as text. The response type is
     * AddOpenLinkResponse, and critical values go to setCritical.
     */
    suspend fun addOpenLink(
        codeMp: String,
        hours: String
    ): Result<AddOpenLinkResponse> = utils.safeApiCall(apiCall = {
        service.addOpenLink(
            utils.buildParamsRequest(
                buildMap {
                    put("action", "addOpenLink")
                    put("codeMP", codeMp)
                    put("hours", hours)
                },
            ),
        )
    }) {
        if (it.critical != "") coroutineScope.launch { criticalityHandling.setCritical(it.critical, it.message ?: "") }
        if (it.error == true) throw IllegalStateException(it.message)
    }

    /**
     * The open link to remove is identified by codeMP and link together. Critical values go to
     * DelOpenLinkCriticality.
     */
    suspend fun delOpenLink(
        codeMp: String,
        link: String
    ): Result<StandardBodyResponseMDE> = utils.safeApiCall(apiCall = {
        service.delOpenLink(
            utils.buildParamsRequest(
                buildMap {
                    put("action", "delOpenLink")
                    put("codeMP", codeMp)
                    put("link", link)
                },
            ),
        )
    }) {
        if (it.critical != "") coroutineScope.launch { DelOpenLinkCriticality(this@RemoteDataSourceMDE, it)() }
        if (it.error == true) throw IllegalStateException(it.message)
    }

    /*
     * Remote data source for the MDE web service.
     * Each call goes through the shared safe API wrapper; a response with a non-empty critical field
     * is handled in a coroutine, and an error response throws.
     */
    private fun getPossibilityByMpCriticalAction(res: GetPossibilityByMpResponse) {
    }

    private fun addOpenCallCriticalAction(res: AddOpenCallResponse) {
    }

    private fun delOpenCallCriticalAction(res: StandardBodyResponseMDE) {
    }

    private fun getOpportunityCriticalAction(res: StandardBodyResponseMDE) {
    }

    private fun regDeviceAWACriticalAction(res: StandardBodyResponseMDE) {
    }

    private fun delChildKeyAwaCriticalAction(res: StandardBodyResponseMDE) {
    }

    /**
     * No return type is declared, so the method returns whatever safeApiCall yields for
     * service.getPossibilityByMp. The other methods in this group are declared the same way.
     * Critical values go to setPossibilityByMpCritical.
     */
    suspend fun getPossibilityByMp(
        codeMp: String
    ) = utils.safeApiCall(
        apiCall = { service.getPossibilityByMp(utils.buildParamsRequest(
            mapOf("action" to "getPossibilityByMP", "codeMP" to codeMp)))
        }
    ) { if (it.critical != "") coroutineScope.launch { setPossibilityByMpCritical(it) }
        if (it.error) throw IllegalStateException(it.message) }

    /**
     * dateClose is sent as "dt_close" along with codeMP, childMobile and nickname.
     */
    suspend fun addOpenCall(
        codeMp: String,
        childMobile: String,
        nickname: String,
        dateClose: String
    ) = utils.safeApiCall(
        apiCall = { service.addOpenCall(utils.buildParamsRequest(
            mapOf("action" to "addOpenCall", "codeMP" to codeMp,
                "childMobile" to childMobile, "nickname" to nickname, "dt_close" to dateClose)))
        }
    ) { if (it.critical != "") coroutineScope.launch { addOpenCallCriticalAction(it) }
        if (it.error) throw IllegalStateException(it.message) }

    /**
     * Uses the same identifying fields as addOpenCall without nickname: codeMP, childMobile and
     * dt_close. Critical values go to DelOpenCallCriticality.
     */
    suspend fun delOpenCall(codeMp: String,
                            childMobile: String,
                            dateClose: String) = utils.safeApiCall(
        apiCall = { service.delOpenCall(utils.buildParamsRequest(
            mapOf("action" to "delOpenCall", "codeMP" to codeMp, "childMobile" to childMobile, "dt_close" to dateClose)))
        }
    ) { if (it.critical != "") coroutineScope.launch { DelOpenCallCriticality(this@RemoteDataSourceMDE, it)() }
        if (it.error) throw IllegalStateException(it.message) }

    /**
     * All seven arguments are passed through under server names: idSub as ID_sub, idAdd as
     * ID_address, personalAccount as personal_account and typeOpportunity as type_opportunity.
     * communication, problem and description keep their names. Critical values go to
     * setOpportunityCritical.
     */
    suspend fun getOpportunity(
        idSub: String, idAdd: String, personalAccount: String, typeOpportunity: String,
        communication: String, problem: String, description: String
    ) = utils.safeApiCall(
        apiCall = { service.getOpportunity(utils.buildParamsRequest(
            mapOf("action" to "getOpportunity", "ID_sub" to idSub, "ID_address" to idAdd,
                "personal_account" to personalAccount, "type_opportunity" to typeOpportunity,
                "communication" to communication, "problem" to problem, "description" to description)))
        }
    ) { if (it.critical != "") coroutineScope.launch { setOpportunityCritical(it) }
        if (it.error) throw IllegalStateException(it.message)
    }

    /**
     * Registers a device by uid under action regDeviceAWA. The response is validated by error like
     * the rest.
     */
    suspend fun regDeviceAWA(
        uid: String
    ) = utils.safeApiCall(
        apiCall = { service.regDeviceAWA(utils.buildParamsRequest(
            mapOf("action" to "regDeviceAWA", "uid" to uid)))
        }
    ) { if (it.critical != "") coroutineScope.launch { regDeviceAWACriticalAction(it) }
        if (it.error) throw IllegalStateException(it.message) }

    /**
     * The three identifiers go out as childMobile, codeKey and uid under action delChildKeyAWA.
     * Critical values go to DelChildKeyAwaCriticality.
     */
    suspend fun delChildKeyAwa(
        childMobile: String,
        codeKey: String,
        uid: String) = utils.safeApiCall(
        apiCall = { service.delChildKeyAwa(utils.buildParamsRequest(
            mapOf("action" to "delChildKeyAWA", "childMobile" to childMobile, "codeKey" to codeKey, "uid" to uid)))
        }
    ) { if (it.critical != "") coroutineScope.launch { DelChildKeyAwaCriticality(this@RemoteDataSourceMDE, it)() }
        if (it.error) throw IllegalStateException(it.message) }

    // Remote calls that notify, delete, edit, add and fetch the AWA keys.
    suspend fun notifieAutoOpenAWA(
        uid: String?,
        codeKey: String?
    ): Result<StandardBodyResponseMDE> {

        // Both arguments are nullable and go into the map as they are, so the map's values are
        // String? here and in the next three AWA methods. How a null value ends up in the request
        // depends on buildParamsRequest.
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
            validateBody = { response ->
                if (response.critical != ""){
                    // The handler is launched on the class's coroutineScope rather than
                    // awaited, so it can outlive this call and still runs when the error check
                    // below throws. An empty critical skips it. The same order is kept in every
                    // method here.
                    coroutineScope.launch {
                        criticalityHandling.setCritical(response.critical, response.message ?: "")
                    }
                }

                if (response.error) throw IllegalStateException(response.message)
            }
        )
    }

    /**
     * codeKey and uid, both nullable, identify the master key to delete. Critical values go to
     * DelMasterKeyAwaCriticality.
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
            validateBody = { response ->
                if (response.critical != ""){
                    coroutineScope.launch {
                        DelMasterKeyAwaCriticality(this@RemoteDataSourceMDE, response)()
                    }
                }

                if (response.error) throw IllegalStateException(response.message)
            }
        )
    }

    /**
     * Unlike editChildKey, the option changes arrive as ready-made strings. They go out unchanged
     * as options_add and options_del, with no list toString step.
     */
    suspend fun editChildKeyAwa(
        childMobile: String?,
        fio: String?,
        expirationDate: String?,
        uid: String?,
        optionsAdd: String?,
        optionsDel: String?,
        codeKey: String?
    ): Result<StandardBodyResponseMDE> {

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
            validateBody = { response ->
                if (response.critical != ""){
                    coroutineScope.launch {
                        EditChildKeyAwaCriticality(this@RemoteDataSourceMDE, response)()
                    }
                }

                if (response.error) throw IllegalStateException(response.message)
            }
        )
    }

    /**
     * options is already a string here, whereas addChildKey takes a list and sends its toString
     * text. This variant has no maxCountForwards field, and critical values go to setCritical.
     */
    suspend fun addChildKeyAwa(
        codeKey: String?,
        childMobile: String?,
        fio: String?,
        expirationDate: String?,
        options: String?,
        uid: String?
    ): Result<StandardBodyResponseMDE> {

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
            validateBody = { response ->
                if (response.critical != ""){
                    coroutineScope.launch {
                        criticalityHandling.setCritical(response.critical, response.message ?: "")
                    }
                }

                if (response.error) throw IllegalStateException(response.message)
            }
        )
    }

    /**
     * Returns a Flow instead of a Result and runs the request through safeApiFlow. mapSuccess
     * turns a null parentKey into an empty list, so the success value is never null.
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
            mapSuccess = { response ->
                response.parentKey ?: emptyList()
            },
            validateBody = { response ->
                if (response.critical != ""){
                    coroutineScope.launch {
                        childKeysAwaCriticalityUpdate(response)
                    }
                }

                if (response.error) throw IllegalStateException(response.message)
            }
        )
    }



    /**
     * Uses the same getNewKey action and service.getNewKeys as getNewKeyPush, but as a flow.
     * mapSuccess wraps the single response.keys object in a one-element list, so every success
     * carries exactly one KeyDto.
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
            mapSuccess = { response -> listOf(response.keys) },
            validateBody = { response: KeyResponse ->

                if (response.critical != "") {
                    coroutineScope.launch {
                        newKeyCriticalityUpdate(response)
                    }
                }

                if (response.error) {
                    throw IllegalStateException(response.message)
                }
            }
        )
    }

    /**
     * Critical handlers are launched on the class's coroutineScope, not the collector's, so they keep
     * running after a flow is cancelled or an error is thrown.
     */
    fun getNewVideo(codeKey: String): Flow<Result<List<BroadcastDto>>> {
        // Here body.broadcasts is a single BroadcastDto, so the success list always has one
        // element. In getVideo, broadcasts is a list that may be null.
        return utils.safeApiFlow(
                apiCall = {
                    service.getNewVideo(utils.buildParamsRequest(mapOf("action" to "getNewVideo", "codeKey" to codeKey)))
                },
                mapSuccess = { body: BroadcastResponse -> listOf(body.broadcasts) },
                validateBody = { body: BroadcastResponse ->
                    if (body.critical != "") coroutineScope.launch { setNewVideoCritical(body) }
                    if (body.error) throw IllegalStateException(body.message)
                }
        )
    }

    /**
     * mapSuccess returns the body itself, so the flow's success value is the whole
     * GetAllOptionsResponse, including its critical and error fields. The type label matches the
     * action text getAllOptions.
     */
    fun getAllOptions(): Flow<Result<GetAllOptionsResponse>> {
        return utils.safeApiFlow(
                type = "getAllOptions",
                apiCall = {
                    val map = mapOf("action" to "getAllOptions")
                    service.getAllOption(utils.buildParamsRequest(map))
                },
                mapSuccess = { body: GetAllOptionsResponse -> body },
                validateBody = { body: GetAllOptionsResponse ->
                    if (body.critical != "") coroutineScope.launch { allOptionsCriticalityUpdate(body) }
                    if (body.error) throw IllegalStateException(body.message)
                }
        )
    }

    /**
     * codeKey and codeMP identify the key. As in getChildKeysAwa, a null parentKey becomes an
     * empty list, and critical values go to childKeysCriticalityUpdate.
     */
    fun getChildKeys(keyCode: String, codeMp: String): Flow<Result<List<ParentKeyDto>>> {
        return utils.safeApiFlow(
                apiCall = {service.getChildKeys(utils.buildParamsRequest(mapOf("action" to "getChildKeys", "codeKey" to keyCode, "codeMP" to codeMp)))},
                mapSuccess = { body: GetChildKeysResponse -> body.parentKey ?: emptyList() },
                validateBody = { body: GetChildKeysResponse ->
                    if (body.critical != "") coroutineScope.launch { childKeysCriticalityUpdate(body) }
                    if (body.error) throw IllegalStateException(body.message)
                }
        )
    }

    /**
     * A null broadcasts list becomes an empty list. Only a non-empty critical value starts
     * setVideoCriticalAndUpdate.
     */
    fun getVideo(): Flow<Result<List<BroadcastDto>>> {
        // mapWarning hands body.warning to safeApiFlow. In this class, only this method and
        // getKeys supply it.
        return utils.safeApiFlow(
                type = "getVideo",
                apiCall = {
                    service.getVideo(utils.buildParamsRequest(mapOf("action" to "getVideo")))
                },
                mapSuccess = { body: ListBroadcastResponse -> body.broadcasts ?: emptyList() },
                validateBody = { body: ListBroadcastResponse ->
                    if (body.critical != "") coroutineScope.launch { setVideoCriticalAndUpdate(body) }
                    if (body.error) throw IllegalStateException(body.message)
                },
                mapWarning = { body: ListBroadcastResponse -> body.warning }
        )
    }

    /**
     * The type label getKeysAwa differs from the action text getKeysAWA only in letter case. A
     * null keys list becomes an empty list, and unlike getKeys, no mapWarning is given.
     */
    fun getAwaKeys(): Flow<Result<List<KeyDto>>> {
        return utils.safeApiFlow(
                type = "getKeysAwa",
                apiCall = {
                    val map = mapOf("action" to "getKeysAWA")
                    service.getAwaKeys(utils.buildParamsRequest(map))
                },
                mapSuccess = { body: ListKeyResponse -> body.keys ?: emptyList() },
                validateBody = { body: ListKeyResponse ->
                    if (body.critical != "") coroutineScope.launch { awaKeysCriticalityUpdate(body) }
                    if (body.error) throw IllegalStateException(body.message)
                }
        )
    }

    /**
     * The type label getKey matches the action. A null keys list becomes an empty list, and
     * body.warning is passed through mapWarning.
     */
    fun getKeys(): Flow<Result<List<KeyDto>>> {
        return utils.safeApiFlow(
                type = "getKey",
                apiCall = {
                    val map = mapOf("action" to "getKey")
                    service.getKeys(utils.buildParamsRequest(map))
                },
                mapSuccess = { body: ListKeyResponse -> body.keys ?: emptyList() },
                validateBody = { body: ListKeyResponse ->
                    if (body.critical != "") { coroutineScope.launch { keysCriticalityUpdate(body) } }
                    if (body.error) throw IllegalStateException(body.message)
                },
                mapWarning = { body: ListKeyResponse -> body.warning }
        )
    }

    /**
     * The suspend counterpart of getNewKey uses the same action and endpoint. The whole
     * KeyResponse comes back in a Result, and critical values go to newKeyPushCriticalityUpdate
     * instead of newKeyCriticalityUpdate.
     */
    suspend fun getNewKeyPush(codeKey: String): Result<KeyResponse> {
        return utils.safeApiCall(
            apiCall = {
                service.getNewKeys(utils.buildParamsRequest(mapOf("action" to "getNewKey", "codeKey" to codeKey)))
            },
            validateBody = { body: KeyResponse ->
                if (body.critical != "") coroutineScope.launch { newKeyPushCriticalityUpdate(body) }
                if (body.error) throw IllegalStateException(body.message)
            }
        )
    }
}
