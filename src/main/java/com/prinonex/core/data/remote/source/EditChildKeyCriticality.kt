/*
 * Calling invoke reports the EditChildKeyResponse body's critical value and message through the
 * source's criticalityHandling.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.EditChildKeyResponse

internal class EditChildKeyCriticality (
    private val source: com.prinonex.core.data.remote.source.RemoteDataSourceMDE,
    private val body: EditChildKeyResponse
){
    operator fun invoke() {
        // If the response has no message, setCritical receives an empty string.
        source.criticalityHandling.setCritical(body.critical, body.message ?:"")
    }
}
