/*
 * Invoking an instance forwards the DelMasterKeyResponse body's critical value and message to
 * source.criticalityHandling.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.DelMasterKeyResponse

internal class DelMasterKeyCriticality (
    private val source: com.prinonex.core.data.remote.source.RemoteDataSourceMDE,
    private val body: DelMasterKeyResponse
){
    operator fun invoke() {
        // If body.message is null, an empty string is passed in its place.
        source.criticalityHandling.setCritical(body.critical, body.message ?:"")
    }
}
