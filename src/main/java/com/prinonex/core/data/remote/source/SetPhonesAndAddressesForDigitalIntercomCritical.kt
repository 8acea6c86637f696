/*
 * Hands the critical value and message of a GetPhonesAndAddressesForDigitalIntercom body to
 * criticalityHandling, substituting an empty string for a null message.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.GetPhonesAndAddressesForDigitalIntercom

internal fun RemoteDataSourceMDE.setPhonesAndAddressesForDigitalIntercomCritical(
    body: GetPhonesAndAddressesForDigitalIntercom
) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
}
