package com.prinonex.core.data.remote.source

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.Utils
import com.prinonex.core.data.remote.api.WebserviceMDE
import com.prinonex.core.data.remote.response.mdeResponse.AddOpenCallResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetPossibilityByMpResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * Remote data source for the MDE web service.
 * Each call goes through the shared safe API wrapper; a response with a non-empty critical field
 * is handled in a coroutine, and an error response throws.
 */
@Singleton
class RemoteDataSourceMDE @Inject constructor(
    private val utils: Utils,
    private val service: WebserviceMDE,
    private val coroutineScope: CoroutineScope
) {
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
     * Map keys and the "action" value are request field names, not Kotlin names: "codeMP" and
     * "getPossibilityByMP" differ in case from the parameter and method, so rename only the Kotlin
     * side.
     */
    suspend fun getPossibilityByMp(
        codeMp: String
    ) = utils.safeApiCall(
        apiCall = { service.getPossibilityByMp(utils.buildParamsRequest(
            mapOf("action" to "getPossibilityByMP", "codeMP" to codeMp)))
        }
    ) { if (it.critical != "") coroutineScope.launch { getPossibilityByMpCriticalAction(it) }
        // The critical handler is launched before the error check, so it also runs for a response
        // that then throws; launch does not wait, so this returns or throws without waiting for
        // the handler.
        if (it.error) throw IllegalStateException(it.message) }

    /**
     * dateClose is sent as "dt_close" exactly as given; no format check happens here.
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

    suspend fun delOpenCall(codeMp: String,
                            childMobile: String,
                            dateClose: String) = utils.safeApiCall(
        apiCall = { service.delOpenCall(utils.buildParamsRequest(
            mapOf("action" to "delOpenCall", "codeMP" to codeMp, "childMobile" to childMobile, "dt_close" to dateClose)))
        }
    ) { if (it.critical != "") coroutineScope.launch { delOpenCallCriticalAction(it) }
        if (it.error) throw IllegalStateException(it.message) }

    /**
     * idAdd is sent as "ID_address"; none of the seven values is checked, so empty strings go out
     * unchanged.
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
    ) { if (it.critical != "") coroutineScope.launch { getOpportunityCriticalAction(it) }
        // Same order as in getPossibilityByMp: handler launch first, then the throw.
        if (it.error) throw IllegalStateException(it.message)
    }

    suspend fun regDeviceAWA(
        uid: String
    ) = utils.safeApiCall(
        apiCall = { service.regDeviceAWA(utils.buildParamsRequest(
            mapOf("action" to "regDeviceAWA", "uid" to uid)))
        }
    ) { if (it.critical != "") coroutineScope.launch { regDeviceAWACriticalAction(it) }
        if (it.error) throw IllegalStateException(it.message) }

    /**
     * The action value is "delChildKeyAWA", spelled differently from this method's name.
     */
    suspend fun delChildKeyAwa(
        childMobile: String,
        codeKey: String,
        uid: String) = utils.safeApiCall(
        apiCall = { service.delChildKeyAwa(utils.buildParamsRequest(
            mapOf("action" to "delChildKeyAWA", "childMobile" to childMobile, "codeKey" to codeKey, "uid" to uid)))
        }
    ) { if (it.critical != "") coroutineScope.launch { delChildKeyAwaCriticalAction(it) }
        if (it.error) throw IllegalStateException(it.message) }

}
