/*
 * Forwards the critical flag and message from a GetChildKeysResponse to setCritical, replacing a
 * null message with empty text.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.GetChildKeysResponse

internal suspend fun RemoteDataSourceMDE.childKeysCriticalityUpdate(body: GetChildKeysResponse) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
}
