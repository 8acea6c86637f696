/*
 * Copies the PIN response's critical flag and message into the remote data source's criticality
 * handler.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.SendPinResponse

class SendPinCriticality(private val remoteDataSource: RemoteDataSourceMDE,private val body: SendPinResponse) {
    fun handle() {
        // A null message falls back to empty.
        remoteDataSource.criticalityHandling.setCritical(body.critical, body.message ?: "")
    }
}
