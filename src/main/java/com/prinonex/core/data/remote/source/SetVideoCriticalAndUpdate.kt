/*
 * Records a ListBroadcastResponse's criticality, null message as empty, then suspends on gotUpdate
 * with "getVideo" only after setCritical returns.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.ListBroadcastResponse

internal suspend fun RemoteDataSourceMDE.setVideoCriticalAndUpdate(body: ListBroadcastResponse) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
    gotUpdate("getVideo")
}
