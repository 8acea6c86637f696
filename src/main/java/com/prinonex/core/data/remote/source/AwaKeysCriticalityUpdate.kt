/*
 * Passes a ListKeyResponse's critical flag and message, with a null message as empty text, to
 * criticalityHandling.setCritical.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.ListKeyResponse

internal suspend fun RemoteDataSourceMDE.awaKeysCriticalityUpdate(body: ListKeyResponse) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
}
