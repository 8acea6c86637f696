package com.prinonex.core.data.remote.source

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.Utils
import com.prinonex.core.data.remote.api.WebserviceMDE
import com.prinonex.core.data.remote.response.mdeResponse.AddOpenLinkResponse
import com.prinonex.core.data.remote.response.mdeResponse.DelMasterKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetAddressesResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetPossibilityResponse
import com.prinonex.core.data.remote.response.mdeResponse.IsDigitalIntercomResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every call builds a parameter map, sends it, then checks the response's critical field before
 * its error flag; the later methods repeat the rules noted on delMasterKey.
 */
@Singleton
class RemoteDataSourceMDE(
    private val utils: Utils,
    private val service: WebserviceMDE,
    private val coroutineScope: CoroutineScope
) {
    suspend fun delMasterKey(keyCode: String): Result<DelMasterKeyResponse> = utils.safeApiCall({
        service.deleteMasterKey(
            utils.buildParamsRequest(
                buildMap {
                    // The map keys, not the Kotlin parameter names, are what goes on the wire.
                    put("action", "delMasterKey")
                    put("codeKey", keyCode)
                },
            ),
        )
    }) {
        // Runs before the error check, so the critical handler still starts when the response also
        // reports an error. Only an empty string skips it. Launching on the injected scope keeps
        // the handler from delaying this result and detaches it from the caller's coroutine.
        if (it.critical != "") coroutineScope.launch { criticalDelMasterKey(it) }
        // Only an explicit true fails the call; the server's message becomes the exception text.
        if (it.error == true) throw IllegalStateException(it.message)
    }


    suspend fun isDigitalIntercom(codeMp: String): Result<IsDigitalIntercomResponse> = utils.safeApiCall({
        service.isDigitalIntercom(
            utils.buildParamsRequest(
                buildMap {
                    put("action", "isDigitalIntercom")
                    // Key is spelled "codeMP", unlike the parameter codeMp.
                    put("codeMP", codeMp)
                },
            ),
        )
    }) {
        if (it.critical != "") coroutineScope.launch { criticalIsDigitalIntercom(it) }
        if (it.error == true) throw IllegalStateException(it.message)
    }

    suspend fun verificationForReceipt(
        numberRoom: String,
        link: String,
    ): Result<StandardBodyResponseMDE> = utils.safeApiCall({
        service.verificationForReceipt(
            utils.buildParamsRequest(
                buildMap {
                    put("action", "verificationForReceipt")
                    // The parameter numberRoom is sent under the key "roomNumber".
                    put("roomNumber", numberRoom)
                    put("link", link)
                },
            ),
        )
    }) {
        if (it.critical != "") coroutineScope.launch { criticalVerificationForReceipt(it) }
        if (it.error == true) throw IllegalStateException(it.message)
    }

    suspend fun getAddresses(): Result<GetAddressesResponse> = utils.safeApiCall({
        service.getAddresses(
            utils.buildParamsRequest(
                buildMap {
                    put("action", "getAddresses")
                },
            ),
        )
    }) {
        if (it.critical != "") coroutineScope.launch { criticalGetAddresses(it) }
        if (it.error == true) throw IllegalStateException(it.message)
    }

    suspend fun getPossibility(codeMp: String): Result<GetPossibilityResponse> = utils.safeApiCall({
        service.getPossibility(
            utils.buildParamsRequest(
                buildMap {
                    put("action", "getPossibility")
                    put("codeMP", codeMp)
                },
            ),
        )
    }) {
        if (it.critical != "") coroutineScope.launch { criticalGetPossibility(it) }
        if (it.error == true) throw IllegalStateException(it.message)
    }

    suspend fun addOpenLink(
        codeMp: String,
        hours: String
    ): Result<AddOpenLinkResponse> = utils.safeApiCall({
        service.addOpenLink(
            utils.buildParamsRequest(
                buildMap {
                    put("action", "addOpenLink")
                    put("codeMP", codeMp)
                    // Hours are sent as the caller's string, unchecked here.
                    put("hours", hours)
                },
            ),
        )
    }) {
        if (it.critical != "") coroutineScope.launch { criticalAddOpenLink(it) }
        if (it.error == true) throw IllegalStateException(it.message)
    }

    suspend fun delOpenLink(
        codeMp: String,
        link: String
    ): Result<StandardBodyResponseMDE> = utils.safeApiCall({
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
        if (it.critical != "") coroutineScope.launch { criticalDelOpenLink(it) }
        if (it.error == true) throw IllegalStateException(it.message)
    }
}
