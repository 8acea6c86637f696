/*
 * Forwards the info-by-pin-code response's critical flag and message, empty if null, to
 * criticalityHandling.setCritical.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.GetInfoByPinCodeResponse

internal suspend fun RemoteDataSourceMDE.infoByPinCodeCriticalityUpdate(body: GetInfoByPinCodeResponse) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
}
