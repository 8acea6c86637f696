/*
 * Hands the child-keys response's critical flag and message to criticalityHandling, turning a null
 * message into an empty string.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.GetChildKeysAwaResponse

internal suspend fun RemoteDataSourceMDE.childKeysAwaCriticalityUpdate(body: GetChildKeysAwaResponse) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
}
