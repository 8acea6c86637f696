/*
 * Declares suspending calls for an intercom call: looking up phones and addresses by codeMp,
 * starting a call to a list of phones, and logging the outcome of a call. Each call returns a
 * Result-wrapped response.
 */
package com.prinonex.core.domain.repository

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.lServersResponse.LetsCallResponse
import com.prinonex.core.data.remote.response.lServersResponse.LogCallResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetAddressesForDigitalIntercomResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetPhonesAndAddressesForDigitalIntercom

interface CallRepository {

    suspend fun getPhonesAndAddressesForDigitalIntercom(
        codeMp: String,
        room: String
    ): Result<GetPhonesAndAddressesForDigitalIntercom>

    suspend fun getAddressesForDigitalIIntercom(codeMp: String): Result<GetAddressesForDigitalIntercomResponse>

    suspend fun letsCall(
        phones: List<String>,
        codeMp: String,
        numberRoom: String
    ): Result<LetsCallResponse>

    /**
     * Every flag and the call time are passed as Strings. protocol defaults to an empty string, so
     * callers may omit it.
     */
    suspend fun logFixedCall(
        callId: String,
        acceptCall: String,
        isVideo: String,
        openDoor: String,
        isAudio: String,
        timeCall: String,
        fsGroup: String,
        protocol: String = ""
    ): Result<LogCallResponse>

}
