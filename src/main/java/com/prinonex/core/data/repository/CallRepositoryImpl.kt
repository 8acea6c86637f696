/*
 * Handles call logging and digital-intercom lookups by delegating to two remote sources: call
 * events go to the LServers source, and intercom address and phone queries go to the MDE source.
 * Each method returns that source's Result untouched and adds no state or caching. Unlike most
 * sibling repositories it has no singleton scope, so each injection may get a new instance.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.lServersResponse.LetsCallResponse
import com.prinonex.core.data.remote.response.lServersResponse.LogCallResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetAddressesForDigitalIntercomResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetPhonesAndAddressesForDigitalIntercom
import com.prinonex.core.data.remote.source.RemoteDataSourceLServers
import com.prinonex.core.data.remote.source.RemoteDataSourceMDE
import com.prinonex.core.domain.repository.CallRepository
import javax.inject.Inject

class CallRepositoryImpl @Inject constructor(
    private val remoteDataSourceMDE: RemoteDataSourceMDE,
    private val remoteDataSourceLServers: RemoteDataSourceLServers
) : CallRepository {
    override suspend fun logFixedCall(
        callId: String,
        acceptCall: String,
        isVideo: String,
        openDoor: String,
        isAudio: String,
        timeCall: String,
        fsGroup: String,
        protocol: String
    ): Result<LogCallResponse> {
        // Logged calls are sent through the source's incoming-call endpoint, and every flag,
        // including acceptCall, isVideo and openDoor, travels as a string.
        return remoteDataSourceLServers.fixIncomingCall(callId, acceptCall, isVideo, openDoor, isAudio, timeCall, fsGroup, protocol)
    }

    override suspend fun letsCall(
        phones: List<String>,
        codeMp: String,
        numberRoom: String
    ): Result<LetsCallResponse> {
        return remoteDataSourceLServers.letsCall(phones, codeMp, numberRoom)
    }

    override suspend fun getAddressesForDigitalIIntercom(codeMp: String): Result<GetAddressesForDigitalIntercomResponse> {
        return remoteDataSourceMDE.getAddressesForDigitalIntercom(codeMp)
    }

    /**
     * This query takes both codeMp and room, whereas the previous one needs only codeMp.
     */
    override suspend fun getPhonesAndAddressesForDigitalIntercom(codeMp: String, room: String): Result<GetPhonesAndAddressesForDigitalIntercom> {
        return remoteDataSourceMDE.getPhonesAndAddressesForDigitalIntercom(codeMp, room)
    }
}
