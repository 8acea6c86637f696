/*
 * Applies a GetPossibilityResponse's critical value and message through criticalityHandling, with
 * a null message replaced by an empty string.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.GetPossibilityResponse

internal fun RemoteDataSourceMDE.setPossibilityCritical(body: GetPossibilityResponse) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
}
