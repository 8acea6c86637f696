/*
 * Passes a StandardBodyResponseMDE's critical value to criticalityHandling.setCritical, with a
 * null message sent as an empty string.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE

internal fun RemoteDataSourceMDE.setOpportunityCritical(body: StandardBodyResponseMDE) {
    criticalityHandling.setCritical(body.critical, body.message ?: "")
}
