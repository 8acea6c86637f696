package com.prinonex.core.data.remote.source

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.Utils
import com.prinonex.core.data.remote.api.WebserviceMDE
import com.prinonex.core.data.remote.response.mdeResponse.GetInfoByPinCodeResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetOptionResponse
import com.prinonex.core.data.remote.response.mdeResponse.RegKeyByPinCode
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Remote calls to the MDE web service for account deletion, option data, critical checks,
// PIN-based lookups and video translation removal, each run through the shared safe call wrapper.
@Singleton
class RemoteDataSourceMDE @Inject constructor(
    private val utils: Utils,
    private val service: WebserviceMDE,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Every method follows the same two steps. Any non-empty critical is handed to that method's
     * own *Critical handler without waiting, then an error flag turns the response into a thrown
     * IllegalStateException.
     */
    suspend fun delAccount(): Result<StandardBodyResponseMDE> =
        utils.safeApiCall(
            {
                service.delAccount(utils.buildParamsRequest(mapOf("action" to "delAccount")))
            },
            {
                // Critical handling is launched before the error check, so it still runs when
                // error is true. It is not awaited and runs on the injected coroutineScope, so it
                // can outlive this call.
                if (it.critical != "") {
                    coroutineScope.launch {
                        delAccountCritical(it)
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
     * The code argument goes out under the "codeKey" parameter, the same key delVideoTranslate
     * uses.
     */
    suspend fun getDataOption(option : String,code:String): GetOptionResponse? {
        val res = utils.safeApiCall(
            {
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
            {
                if (it.critical != "") {
                    coroutineScope.launch {
                        getDataOptionCritical(it)
                    }
                }

                // The thrown message is the server's message, so it is what reaches the Result
                // when this call fails.
                if (it.error) {
                    throw IllegalStateException(it.message)
                } else {
                    Unit
                }
            }
        )
        // Any failure collapses to null here, so callers cannot tell a server-flagged error from a
        // transport failure.
        return when(res) {
            is Result.Success -> res.data
            is Result.Error -> null
        }
    }

    suspend fun checkCritical(): Result<StandardBodyResponseMDE> =
        utils.safeApiCall(
            {
                service.checkCritical(utils.buildParamsRequest(mapOf("action" to "checkCritical")))
            },
            {
                if (it.critical != "") {
                    coroutineScope.launch {
                        checkCriticalCritical(it)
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
     * Both pin and roomNumber are sent as given, with no local checks, so blank values still reach
     * the server.
     */
    suspend fun getInfoByPinCode(pin:String,roomNumber:String): Result<GetInfoByPinCodeResponse> =
        utils.safeApiCall(
            {
                service.getInfoByPinCode(utils.buildParamsRequest(mapOf(
                    "action" to "getInfoByPinCode",
                    "pin" to pin,
                    "roomNumber" to roomNumber
                )))
            },
            {
                if (it.critical != "") {
                    coroutineScope.launch {
                        getInfoByPinCodeCritical(it)
                    }
                }

                if (it.error) {
                    throw IllegalStateException(it.message)
                } else {
                    Unit
                }
            }
        )
    suspend fun regKeyByPinCode(pin:String): Result<RegKeyByPinCode> =
        utils.safeApiCall(
            {
                service.regKeyByPinCode(utils.buildParamsRequest(mapOf(
                    "action" to "regKeyByPinCode",
                    "pin" to pin
                )))
            },
            {
                if (it.critical != "") {
                    coroutineScope.launch {
                        regKeyByPinCodeCritical(it)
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
     * The keyCode argument is sent as "codeKey" in the request.
     */
    suspend fun delVideoTranslate(keyCode : String): Result<StandardBodyResponseMDE> =
        utils.safeApiCall(
            {
                service.delVideoTranslate(utils.buildParamsRequest(mapOf(
                    "action" to "delVideoTranslate",
                    "codeKey" to keyCode,
                )))
            },
            {
                if (it.critical != "") {
                    coroutineScope.launch {
                        delVideoTranslateCritical(it)
                    }
                }

                if (it.error) {
                    throw IllegalStateException(it.message)
                } else {
                    Unit
                }
            }
        )
}
