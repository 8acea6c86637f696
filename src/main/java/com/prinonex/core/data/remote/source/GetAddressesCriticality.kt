/*
 * Each invoke call hands the GetAddressesResponse body's critical value and message to the
 * source's criticality handler.
 */
package com.prinonex.core.data.remote.source

import com.prinonex.core.data.remote.response.mdeResponse.GetAddressesResponse

internal class GetAddressesCriticality (
    private val source: com.prinonex.core.data.remote.source.RemoteDataSourceMDE,
    private val body: GetAddressesResponse
){
    operator fun invoke() {
        // A missing message reaches setCritical as an empty string, never as null.
        source.criticalityHandling.setCritical(body.critical, body.message ?:"")
    }
}
