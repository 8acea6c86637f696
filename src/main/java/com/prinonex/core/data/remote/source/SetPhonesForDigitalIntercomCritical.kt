/*
 * Sends a GetPhoneByDigitalIntercomResponse's critical value and message to
 * criticalityHandling.setCritical; a null message is sent as an empty string.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.GetPhoneByDigitalIntercomResponse

internal fun RemoteDataSourceMDE.setPhonesForDigitalIntercomCritical(
    body: GetPhoneByDigitalIntercomResponse
) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
}
