/*
 * Retrofit calls that each POST a map to a URL the caller supplies on every call, not to a path
 * fixed here. That URL may be absolute or relative to the base URL. The caller therefore picks the
 * target server for each request, and the map entries decide what the server receives. The map is
 * serialized by whatever body converter the Retrofit instance carries. Each call suspends and
 * returns the raw Response, so a non-2xx status shows up through isSuccessful and the error body
 * rather than as an exception, while transport failures still throw.
 */
package com.prinonex.core.data.remote.api

import com.prinonex.core.data.remote.response.lServersResponse.FixedVideoTranslateResponse
import com.prinonex.core.data.remote.response.lServersResponse.GetAllNotificationsResponse
import com.prinonex.core.data.remote.response.lServersResponse.GetParamResponse
import com.prinonex.core.data.remote.response.lServersResponse.GetRecordStorageResponse
import com.prinonex.core.data.remote.response.lServersResponse.GetVideoArchiveRecordResponse
import com.prinonex.core.data.remote.response.lServersResponse.GetVideoBroadcastResponse
import com.prinonex.core.data.remote.response.lServersResponse.GotNotificationResponse
import com.prinonex.core.data.remote.response.lServersResponse.LetsCallResponse
import com.prinonex.core.data.remote.response.lServersResponse.LogCallResponse
import com.prinonex.core.data.remote.response.lServersResponse.SendWiFiResponse
import com.prinonex.core.data.remote.response.lServersResponse.SetParamResponse
import com.prinonex.core.data.remote.response.lServersResponse.SetWiFiResponse
import com.prinonex.core.data.remote.response.lServersResponse.UnreadNotificationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface WebserviceLServers {
    /**
     * Shares SendWiFiResponse with sendWiFiInfo, so both replies are parsed into the same shape.
     */
    @POST
    suspend fun itWorkAwaDevice(
        @Url url: String,
        @Body params: Map<String, String?>
    ): Response<SendWiFiResponse>

    /**
     * Kotlin parameter names such as getRecordStoragePeriodParams play no part in the request,
     * since Retrofit sends only the map contents; the reply is parsed as SetWiFiResponse, like
     * setWiFi.
     */
    @POST
    suspend fun autoOpenAdd(
        @Url url: String,
        @Body getRecordStoragePeriodParams: Map<String, String?>
    ): Response<SetWiFiResponse>

    @POST
    suspend fun getRecordStoragePeriod(
        @Url url: String,
        @Body getRecordStoragePeriodParams: Map<String, String?>
    ): Response<GetRecordStorageResponse>

    @POST
    suspend fun getParam(
        @Url url: String,
        @Body getRecordStoragePeriodParams: Map<String, String?>
    ): Response<GetParamResponse>

    @POST
    suspend fun setParam(
        @Url url: String,
        @Body getRecordStoragePeriodParams: Map<String, String?>
    ): Response<SetParamResponse>

    @POST
    suspend fun letsCall(
        @Url url: String,
        @Body getRecordStoragePeriodParams: Map<String, String?>
    ): Response<LetsCallResponse>

    @POST
    suspend fun gotNotification(
        @Url url: String,
        @Body recordsPeriodParams: Map<String, String?>
    ): Response<GotNotificationResponse>

    /**
     * fixedCall and fixedPhotoCall both decode into LogCallResponse, so on the wire only the URL
     * and the map tell them apart.
     */
    @POST
    suspend fun fixedCall(
        @Url url: String,
        @Body logCallParams: Map<String, String?>
    ): Response<LogCallResponse>

    @POST
    suspend fun fixedVideoTranslate(
        @Url url: String,
        @Body fixedVideoTranslateParams: Map<String, String?>
    ): Response<FixedVideoTranslateResponse>

    @POST
    suspend fun fixedPhotoCall(
        @Url url: String,
        @Body logCallParams: Map<String, String?>
    ): Response<LogCallResponse>

    @POST
    suspend fun getVideoBroadcast(
        @Url url: String,
        @Body logCallParams: Map<String, String?>
    ): Response<GetVideoBroadcastResponse>

    @POST
    suspend fun getVideoArchiveRecord(
        @Url url: String,
        @Body logCallParams: Map<String, String?>
    ): Response<GetVideoArchiveRecordResponse>

    @POST
    suspend fun getAllNotifications(
        @Url url: String,
        @Body getRecordStoragePeriodParams: Map<String, String?>
    ): Response<GetAllNotificationsResponse>

    @POST
    suspend fun sendWiFiInfo(
        @Url url: String,
        @Body params: Map<String, String?>
    ): Response<SendWiFiResponse>

    /**
     * Map values may be null, and whether such entries appear in the body is up to the converter.
     */
    @POST
    suspend fun getUnreadNotification(
        @Url url: String,
        @Body params: Map<String, String?>
    ): Response<UnreadNotificationResponse>

    /**
     * Unlike the form calls in WebserviceMDE, this sends the map as a request body rather than as
     * form fields.
     */
    @POST
    suspend fun setWiFi(
        @Url url: String,
        @Body getRecordStoragePeriodParams: Map<String, String?>
    ): Response<SetWiFiResponse>
}
