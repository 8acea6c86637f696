package com.prinonex.core.data.remote.source

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.Utils
import com.prinonex.core.data.remote.api.WebserviceMDE
import com.prinonex.core.data.remote.response.mdeResponse.GetPhoneByDigitalIntercomResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetServerResponse
import com.prinonex.core.data.remote.response.mdeResponse.RequestUpdateResponse
import com.prinonex.core.data.remote.response.mdeResponse.SendPinResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.util.CriticalityHandling
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Suspend calls that send requests to the MDE web service and handle their responses.
@Singleton
class RemoteDataSourceMDE @Inject constructor(
    private val utils: Utils,
    private val service: WebserviceMDE,
    private val userManager: UserManager,
    private val criticalityHandling: CriticalityHandling
) {
    /**
     * Criticality handlers run in this scope, not in the caller's, so they are not cancelled with
     * the caller and are not awaited before the Result is returned.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    suspend fun regPhone(
        phone: String,
    ): Result<StandardBodyResponseMDE> = utils.safeApiCall(call = {
        service.regPhone(
            params = utils.buildParamsRequest(
                params = mapOf("action" to "regPhone"),
                phone = phone
            )
        )
    }) { body ->
        if (body.critical != "") {
            // An empty critical string means there is nothing to handle. The handler is launched
            // before the error check, so it still runs when the body is an error.
            coroutineScope.launch {
                criticalityHandling.regPhoneCritical(body)
            }
        }
        // An error body becomes an exception carrying the server's message, raised inside the
        // safeApiCall block.
        if (body.error)
            throw IllegalStateException(body.message)
    }

    suspend fun sendPin(
        phone: String,
        password: String
        ): Result<SendPinResponse> = utils.safeApiCall(call = {
        service.sendPin(
            params = utils.buildParamsRequest(
                params = mapOf(
                    "action" to "sendPin",
                    "otp" to password
                ),
                phone = phone
            )
        )
    }) { body ->
        if (body.critical != "") {
            coroutineScope.launch {
                criticalityHandling.sendPinCritical(body)
            }
        }
        if (body.error)
            throw IllegalStateException(body.message)
    }

    suspend fun getServers(): Result<GetServerResponse> = utils.safeApiCall("getServers", {
        service.getServers(
            params = utils.buildParamsRequest(
                params = mapOf(
                    "action" to "getServers"
                ),
            )
        )
    }) { body ->
        if (body.critical != "") {
            coroutineScope.launch {
                criticalityHandling.getServersCritical(body)
            }
            // Servers are stored only when the response carries a critical value; this runs
            // synchronously, before the error check below.
            utils.setServers(body)
            // The two launches here are separate jobs on a multi-threaded dispatcher, so
            // getServersCriticalAfter is not guaranteed to start after getServersCritical
            // finishes.
            coroutineScope.launch {
                criticalityHandling.getServersCriticalAfter()
            }
        }
        if (body.error)
            throw IllegalStateException(body.message)
    }

    suspend fun requestUpdate(forced: Boolean): Result<RequestUpdateResponse> = utils.safeApiCall("requestUpdate", {
        service.requestUpdate(
            params = utils.buildParamsRequest(
                params = when (forced) {
                    // The "forced" key is sent only when true. A non-forced request omits it
                    // rather than sending "false".
                    true -> mapOf("action" to "requestUpdate", "forced" to "true")
                    false -> mapOf("action" to "requestUpdate")
                },
            )
        )
    }) { body ->
        if (body.critical != "") {
            coroutineScope.launch {
                criticalityHandling.requestUpdateCritical(body)
            }
        }
        if (body.error)
            throw IllegalStateException(body.message)
    }

    suspend fun gotUpdate(
        updateType: String
    ): Result<StandardBodyResponseMDE> = utils.safeApiCall("gotUpdate", {
        // The chosen update type is sent under a key of the same name as the action, "gotUpdate".
        service.gotUpdate(
            params = utils.buildParamsRequest(
                params = mapOf("action" to "gotUpdate", "gotUpdate" to updateType)
            )
        )
    }) { body ->
        if (body.critical != "") {
            coroutineScope.launch {
                criticalityHandling.gotUpdateCritical(body)
            }
        }
        if (body.error)
            throw IllegalStateException(body.message)
    }

    suspend fun sendPushParentalControl(
        codeKey: String
    ): Result<StandardBodyResponseMDE> = utils.safeApiCall(call = {
        service.sendPushParentalControl(
            params = utils.buildParamsRequest(
                params = mapOf("action" to "sendPushParentalControl", "codeKey" to codeKey)
            )
        )
    }) { body ->
        if (body.critical != "") {
            coroutineScope.launch {
                criticalityHandling.sendPushParentalControlCritical(body)
            }
        }
        if (body.error)
            throw IllegalStateException(body.message)
    }

    suspend fun getPhonesForDigitalIntercom(
        room: String,
        addressId: String,
        codeMp: String,
    ): Result<GetPhoneByDigitalIntercomResponse> = utils.safeApiCall(call = {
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
                criticalityHandling.getPhonesForDigitalIntercomCritical(body)
            }
        }
        if (body.error)
            throw IllegalStateException(body.message)
    }
}
