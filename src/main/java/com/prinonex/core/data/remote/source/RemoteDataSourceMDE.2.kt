package com.prinonex.core.data.remote.source

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.Utils
import com.prinonex.core.data.remote.api.WebserviceMDE
import com.prinonex.core.data.remote.response.mdeResponse.GetAddressesForDigitalIntercomResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetPhonesAndAddressesForDigitalIntercom
import com.prinonex.core.data.remote.response.mdeResponse.RegKeyByPinCode
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.entity.Key
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A single shared instance serves every caller, and its critical-message logs run on the injected
 * scope rather than the caller's.
 */
@Singleton
class RemoteDataSourceMDE @Inject constructor(
    private val utils: Utils,
    private val service: WebserviceMDE,
    private val coroutineScope: CoroutineScope
) {

    suspend fun getAddressesForDigitalIntercom(codeMp: String): Result<GetAddressesForDigitalIntercomResponse> {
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
            // The critical check comes before the error check, so a critical message is logged
            // even when the response is then rejected.
            if (it.critical != emptyString)
                // Launching on the injected scope keeps the 200 ms wait from suspending the
                // caller; the log job can run after this call has returned.
                coroutineScope.launch {
                    delay(200L)
                    Timber.i("Мы ${it.critical}")
                }
            // A response with error set becomes an IllegalStateException carrying the server
            // message; how it reaches callers depends on safeApiCall.
            if (it.error) throw IllegalStateException(it.message)
        }
        return result
    }

    suspend fun regKeyActivation14Code(
        address: String,
        house: String,
        entrance: String,
        room: String,
        codeReg: String,
        codeMp: String,
        pin: String
    ): Result<RegKeyByPinCode> {
        // The registration code travels under the "Code" key, the same key changeSettingKey uses
        // for the key code.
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
            if (it.critical != emptyString)
                coroutineScope.launch {
                    delay(200L)
                    Timber.i("Мы ${it.critical}")
                }
            if (it.error) throw IllegalStateException(it.message)
        }
    }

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
     * Sends only the action name; nothing identifying the session is added here.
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
     * Parameter names are sent exactly as written, including their capitalisation.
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
     * Same request as changeSettingKey plus a "uid" entry; a null uid is sent as emptyString
     * rather than left out.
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
}
