/*
 * Invoking an instance hands the StandardBodyResponseMDE body's critical value and message to
 * source.criticalityHandling.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE

internal class DelChildKeyAwaCriticality (
    private val source: com.prinonex.core.data.remote.source.RemoteDataSourceMDE,
    private val body: StandardBodyResponseMDE
){
    operator fun invoke() {
        // The elvis operator sends a null message as an empty string.
        source.criticalityHandling.setCritical(body.critical, body.message ?:"")
    }
}
