/*
 * Records a GetParamsByKeyResponse's criticality through criticalityHandling; a missing message
 * becomes an empty string before the call.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.GetParamsByKeyResponse

internal fun RemoteDataSourceMDE.setParamsByKeyCritical(body: GetParamsByKeyResponse) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
}
