/*
 * Passes the all-options response's critical flag and message (empty if null) to
 * criticalityHandling, then calls gotUpdate with "getAllOptions".
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.GetAllOptionsResponse

internal suspend fun RemoteDataSourceMDE.allOptionsCriticalityUpdate(body: GetAllOptionsResponse) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
    gotUpdate("getAllOptions")
}
