/*
 * Declares suspending operations on a device identified by uid: reading and writing its
 * parameters, Wi-Fi setup, registration and auto-open. Each returns a Result-wrapped response.
 */
package com.prinonex.core.domain.repository

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.lServersResponse.GetParamResponse
import com.prinonex.core.data.remote.response.lServersResponse.SendWiFiResponse
import com.prinonex.core.data.remote.response.lServersResponse.SetParamResponse
import com.prinonex.core.data.remote.response.lServersResponse.SetWiFiResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE

interface DeviceSettingsRepository {

    suspend fun getParam(uid: String): Result<GetParamResponse>

    /**
     * Every parameter, including the block times, gmt and the flags, is a String, so formatting
     * the values is left to the caller.
     */
    suspend fun setParam(
        uid: String,
        autoOpen: String,
        blockFrom: String,
        blockTo: String,
        gmt: String,
        lifeAutoOpen: String,
        ringing: String,
        typePanel: String
    ): Result<SetParamResponse>

    suspend fun autoOpenAdd(uid: String): Result<SetWiFiResponse>

    suspend fun regDeviceAWA(uid: String): Result<StandardBodyResponseMDE>

    suspend fun setWiFi(
        uid: String,
        index: String,
        ssid: String,
        pass: String
    ): Result<SetWiFiResponse>

    suspend fun itWorkAwaDevice(): Result<SendWiFiResponse>

    /**
     * Takes arbitrary key–value pairs rather than typed fields, and unlike most calls here it
     * takes no uid.
     */
    suspend fun sendWiFiInfo(wiFiInfoMap: Map<String, String>): Result<SendWiFiResponse>
}
