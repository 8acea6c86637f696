/*
 * Covers phone login, PIN confirmation, logout, push-token and messenger registration, server
 * listing and account deletion, each forwarded to the MDE remote source with its Result passed
 * back unchanged; the class holds no state and is a shared singleton.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.GetServerResponse
import com.prinonex.core.data.remote.response.mdeResponse.SendPinResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.data.remote.source.RemoteDataSourceMDE
import com.prinonex.core.domain.repository.LoginRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoginRepositoryImpl @Inject constructor(
    private val remoteDataSource: RemoteDataSourceMDE,
) : LoginRepository {
    override suspend fun regPhone(phone: String): Result<StandardBodyResponseMDE> {
        return remoteDataSource.regPhone(phone)
    }

    /**
     * The password goes as the second argument after the phone, and the response type is
     * SendPinResponse rather than the standard body.
     */
    override suspend fun sendPin(phone: String, password: String): Result<SendPinResponse> {
        return remoteDataSource.sendPin(phone, password)
    }

    override suspend fun logout(): Result<StandardBodyResponseMDE> {
        return remoteDataSource.logout()
    }

    override suspend fun addTokenForVoipPush(token: String): Result<StandardBodyResponseMDE> {
        return remoteDataSource.addTokenForVoipPush()
    }

    /**
     * The messenger value is passed to the source's addMessengerForAuth call.
     */
    override suspend fun sendMessengerAuth(messenger: String): Result<StandardBodyResponseMDE> {
        return remoteDataSource.addMessengerForAuth(messenger)
    }

    override suspend fun getServers(): Result<GetServerResponse> {
        return remoteDataSource.getServers()
    }

    /**
     * deleteAccount maps onto the source's delAccount call.
     */
    override suspend fun deleteAccount(): Result<StandardBodyResponseMDE> {
        return remoteDataSource.delAccount()
    }

}
