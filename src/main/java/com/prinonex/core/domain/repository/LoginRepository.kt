/*
 * Declares suspending account calls: listing servers, phone registration and PIN sign-in,
 * messenger authentication, registering a VoIP push token, logout and account deletion. Each
 * returns a Result.
 */
package com.prinonex.core.domain.repository

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.GetServerResponse
import com.prinonex.core.data.remote.response.mdeResponse.SendPinResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE

interface LoginRepository {
    suspend fun getServers(): Result<GetServerResponse>

    /**
     * Sends the phone and password together, and its result type, SendPinResponse, is used by no
     * other call here.
     */
    suspend fun sendPin(phone: String, password: String): Result<SendPinResponse>

    suspend fun regPhone(phone: String): Result<StandardBodyResponseMDE>

    suspend fun sendMessengerAuth(messenger: String): Result<StandardBodyResponseMDE>

    suspend fun deleteAccount(): Result<StandardBodyResponseMDE>

    suspend fun logout(): Result<StandardBodyResponseMDE>

    suspend fun addTokenForVoipPush(token: String): Result<StandardBodyResponseMDE>
}
