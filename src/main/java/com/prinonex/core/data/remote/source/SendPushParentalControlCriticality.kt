/*
 * Reports one standard response's critical flag and message to the criticality handler of the
 * given data source.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE

class SendPushParentalControlCriticality(private val remoteDataSource: RemoteDataSourceMDE,private val body: StandardBodyResponseMDE) {
    fun handle(){
        // Null messages are sent as empty strings.
        remoteDataSource.criticalityHandling.setCritical(body.critical,body.message ?: "")
    }
}
