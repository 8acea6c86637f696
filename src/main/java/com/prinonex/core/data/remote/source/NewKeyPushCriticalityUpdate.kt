/*
 * Hands a KeyResponse's critical flag and message to criticalityHandling.setCritical, giving an
 * empty string when message is null.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.KeyResponse

internal suspend fun RemoteDataSourceMDE.newKeyPushCriticalityUpdate(body: KeyResponse) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
}
