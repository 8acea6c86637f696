/*
 * Forwards a BroadcastResponse's critical value and message to criticalityHandling, sending a null
 * message as an empty string.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.BroadcastResponse

internal fun RemoteDataSourceMDE.setNewVideoCritical(body: BroadcastResponse) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
}
