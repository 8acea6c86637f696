/*
 * Retrofit calls that POST a map body to a URL given on each call and return the raw Response
 * instead of throwing on HTTP error codes.
 */
package com.prinonex.core.data.remote.api

import com.prinonex.core.data.remote.response.lServersResponse.OpenDoorResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface L2Service {

    /**
     * When called with only a URL, the request body is an empty map.
     */
    @POST
    suspend fun itWork(
        @Url url: String,
        @Body itWorkParams: Map<String, String?> = emptyMap()
    ): Response<StandardBodyResponseMDE>

    @POST
    suspend fun openDoor(
        @Url url: String,
        @Body params: Map<String, String?>
    ): Response<OpenDoorResponse>
}
