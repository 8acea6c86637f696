/*
 * Wraps a standard response body and, on handle(), forwards its critical flag and message to the
 * data source's criticality handler.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE

class VerificationForReceiptCriticality(
        private val remoteDataSource: RemoteDataSourceMDE,
        private val body: StandardBodyResponseMDE
) {
    fun handle() {
        // A null message is passed as an empty string.
        remoteDataSource.criticalityHandling.setCritical(body.critical, body.message ?: "")
    }
}
