/*
 * Forwards GetPossibilityByMpResponse criticality to criticalityHandling, turning a null message
 * into an empty string so setCritical always receives text.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.GetPossibilityByMpResponse

internal fun RemoteDataSourceMDE.setPossibilityByMpCritical(body: GetPossibilityByMpResponse) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
}
