/*
 * Invoking an instance forwards the FindMobileInDbResponse body's critical value and message to
 * source.criticalityHandling.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.FindMobileInDbResponse

internal class FindMobileInDbCriticality (
    private val source: com.prinonex.core.data.remote.source.RemoteDataSourceMDE,
    private val body: FindMobileInDbResponse
){
    operator fun invoke() {
        // A null body.message is replaced by an empty string before the call.
        source.criticalityHandling.setCritical(body.critical, body.message ?:"")
    }
}
