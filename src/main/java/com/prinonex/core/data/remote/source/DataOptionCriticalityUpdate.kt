/*
 * Copies the option response's critical flag and message into criticalityHandling, using an empty
 * string for a missing message.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.GetOptionResponse

internal suspend fun RemoteDataSourceMDE.dataOptionCriticalityUpdate(body: GetOptionResponse) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
}
