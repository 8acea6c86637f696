/*
 * Configures devices by forwarding requests to remote sources: Wi-Fi credentials, panel
 * parameters, Wi-Fi info, the working check and auto-open go to the LServers source, while device
 * registration goes to the MDE source. Every method returns the source's Result as is, with no
 * retries or local caching, and the singleton scope shares one instance.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.lServersResponse.GetParamResponse
import com.prinonex.core.data.remote.response.lServersResponse.SendWiFiResponse
import com.prinonex.core.data.remote.response.lServersResponse.SetParamResponse
import com.prinonex.core.data.remote.response.lServersResponse.SetWiFiResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.data.remote.source.RemoteDataSourceLServers
import com.prinonex.core.data.remote.source.RemoteDataSourceMDE
import com.prinonex.core.domain.repository.DeviceSettingsRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceSettingsRepositoryImpl @Inject constructor(
    private val remoteDataSourceMDE: RemoteDataSourceMDE,
    private val remoteDataSourceLServers: RemoteDataSourceLServers,
) : DeviceSettingsRepository {
    override suspend fun setWiFi(
        uid: String,
        index: String,
        ssid: String,
        pass: String
    ): Result<SetWiFiResponse> {
        return remoteDataSourceLServers.setWiFi(uid, index, ssid, pass)
    }

    /**
     * All eight parameters, times and flags included, are strings, so callers must format values
     * such as blockFrom, blockTo and gmt before calling; order matters because a swap still
     * compiles.
     */
    override suspend fun setParam(
        uid: String,
        autoOpen: String,
        blockFrom: String,
        blockTo: String,
        gmt: String,
        lifeAutoOpen: String,
        ringing: String,
        typePanel: String
    ): Result<SetParamResponse> {
        return remoteDataSourceLServers.setParam(uid, autoOpen, blockFrom, blockTo, gmt, lifeAutoOpen, ringing, typePanel)
    }

    override suspend fun getParam(uid: String): Result<GetParamResponse> {
        return remoteDataSourceLServers.getParam(uid)
    }

    override suspend fun regDeviceAWA(uid: String): Result<StandardBodyResponseMDE> {
        return remoteDataSourceMDE.regDeviceAWA(uid)
    }

    /**
     * The map is handed over whole, so its keys must already match what the LServers source
     * expects.
     */
    override suspend fun sendWiFiInfo(wiFiInfoMap: Map<String, String>): Result<SendWiFiResponse> {
        return remoteDataSourceLServers.sendWiFiInfo(wiFiInfoMap)
    }

    override suspend fun itWorkAwaDevice(): Result<SendWiFiResponse> {
        return remoteDataSourceLServers.itWorkAwaDevice()
    }

    /**
     * The result reuses the SetWiFiResponse type, so callers read it the same way as the setWiFi
     * result.
     */
    override suspend fun autoOpenAdd(uid: String): Result<SetWiFiResponse> {
        return remoteDataSourceLServers.autoOpenAdd(uid)
    }
}
