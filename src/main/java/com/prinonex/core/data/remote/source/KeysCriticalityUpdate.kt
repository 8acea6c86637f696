/*
 * Passes the key-list response's critical flag and message (empty if null) to criticalityHandling,
 * then calls gotUpdate with "getKey".
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.ListKeyResponse

internal suspend fun RemoteDataSourceMDE.keysCriticalityUpdate(body: ListKeyResponse) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
    gotUpdate("getKey")
}
