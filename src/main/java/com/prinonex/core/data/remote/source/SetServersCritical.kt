/*
 * Forwards a GetServerResponse's critical value and message, or an empty string when null, to
 * criticalityHandling.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.GetServerResponse

internal fun RemoteDataSourceMDE.setServersCritical(body: GetServerResponse) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
}
