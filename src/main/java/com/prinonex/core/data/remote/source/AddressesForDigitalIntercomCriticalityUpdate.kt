/*
 * Forwards the intercom-address response's critical flag and message to criticalityHandling, using
 * an empty string when message is null.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.GetAddressesForDigitalIntercomResponse

internal suspend fun RemoteDataSourceMDE.addressesForDigitalIntercomCriticalityUpdate(body: GetAddressesForDigitalIntercomResponse) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
}
