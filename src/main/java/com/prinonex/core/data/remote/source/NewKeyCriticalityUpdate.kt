/*
 * Sends a KeyResponse's critical flag and message, a null message becoming empty, to setCritical.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.KeyResponse

internal suspend fun RemoteDataSourceMDE.newKeyCriticalityUpdate(body: KeyResponse) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
}
