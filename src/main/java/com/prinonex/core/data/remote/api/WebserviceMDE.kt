/*
 * Retrofit form calls against one fixed endpoint. Every method is form-url-encoded and posts to
 * the relative path "./". Because Retrofit requires the base URL to end in a slash, that path
 * resolves to the base URL itself, so all calls reach the same address. URL, HTTP method and
 * encoding are identical across methods, so the server can tell the calls apart only by the fields
 * in the map, and the caller must supply whatever fields select the operation. Every call suspends
 * and returns the raw Response, which leaves status checks and null-body handling to the caller.
 */
package com.prinonex.core.data.remote.api

import com.prinonex.core.data.remote.response.mdeResponse.AddChildKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.AddOpenCallResponse
import com.prinonex.core.data.remote.response.mdeResponse.AddOpenLinkResponse
import com.prinonex.core.data.remote.response.mdeResponse.BroadcastResponse
import com.prinonex.core.data.remote.response.mdeResponse.DelMasterKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.EditChildKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.FindMobileInDbResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetAddressesForDigitalIntercomResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetAddressesResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetAllOptionsResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetChildKeysAwaResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetChildKeysResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetInfoByPinCodeResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetOptionResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetParamsByKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetPhoneByDigitalIntercomResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetPhonesAndAddressesForDigitalIntercom
import com.prinonex.core.data.remote.response.mdeResponse.GetPossibilityByMpResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetPossibilityResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetServerResponse
import com.prinonex.core.data.remote.response.mdeResponse.IsDigitalIntercomResponse
import com.prinonex.core.data.remote.response.mdeResponse.KeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.ListBroadcastResponse
import com.prinonex.core.data.remote.response.mdeResponse.ListKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.RegKeyByPinCode
import com.prinonex.core.data.remote.response.mdeResponse.RequestUpdateResponse
import com.prinonex.core.data.remote.response.mdeResponse.SendPinResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every field map is typed Map<String, String>, so Kotlin callers cannot put null keys or values
 * in it, and Retrofit would refuse such entries while building the form body.
 */
interface WebserviceMDE {

    /**
     * Values go through Retrofit's form encoding, so callers pass raw text; a value such as a&b=c
     * is sent as a%26b%3Dc rather than splitting into extra fields.
     */
    @FormUrlEncoded
    @POST("./")
    suspend fun regPhone(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    /**
     * Decodes into SendPinResponse, a type separate from the StandardBodyResponseMDE that regPhone
     * and many other calls here share.
     */
    @FormUrlEncoded
    @POST("./")
    suspend fun sendPin(@FieldMap params: Map<String, String>): Response<SendPinResponse>

    /**
     * The map's Kotlin name, logoutParams, is never sent; Retrofit transmits only the entries, so
     * renaming a parameter does not change a request.
     */
    @FormUrlEncoded
    @POST("./")
    suspend fun logout(@FieldMap logoutParams: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun findMobileInDb(@FieldMap params: Map<String, String>): Response<FindMobileInDbResponse>

    @FormUrlEncoded
    @POST("./")
    suspend fun addMessengerForAuth(@FieldMap registrationParams: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun logApp(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    /**
     * getAwaKeys and getKeys decode into the same ListKeyResponse, so one parser handles both key
     * lists, and only the field map differs between the two requests.
     */
    @FormUrlEncoded
    @POST("./")
    suspend fun getAwaKeys(@FieldMap params: Map<String, String>): Response<ListKeyResponse>

    @FormUrlEncoded
    @POST("./")
    suspend fun getPossibilityByMp(@FieldMap params: Map<String, String>): Response<GetPossibilityByMpResponse>

    /**
     * Answers with StandardBodyResponseMDE, the same type L2Service.itWork returns, so one handler
     * can read replies from both services.
     */
    @FormUrlEncoded
    @POST("./")
    suspend fun checkCritical(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun getPossibility(@FieldMap params: Map<String, String>): Response<GetPossibilityResponse>

    @FormUrlEncoded
    @POST("./")
    suspend fun regDeviceAWA(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun getKeys(@FieldMap params: Map<String, String>): Response<ListKeyResponse>

    /**
     * getNewVideo yields a single BroadcastResponse while getVideo further down yields
     * ListBroadcastResponse, so their results are not interchangeable.
     */
    @FormUrlEncoded
    @POST("./")
    suspend fun getNewVideo(@FieldMap params: Map<String, String>): Response<BroadcastResponse>

    /**
     * Returns KeyResponse, not the ListKeyResponse of getKeys, so code that consumes key lists
     * cannot take this reply directly.
     */
    @FormUrlEncoded
    @POST("./")
    suspend fun getNewKeys(@FieldMap params: Map<String, String>): Response<KeyResponse>

    @FormUrlEncoded
    @POST("./")
    suspend fun saveOrder(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    /**
     * As with every call here, a failed status leaves body() null, so the caller must check
     * isSuccessful before reading GetServerResponse.
     */
    @FormUrlEncoded
    @POST("./")
    suspend fun getServers(@FieldMap params: Map<String, String>): Response<GetServerResponse>

    @FormUrlEncoded
    @POST("./")
    suspend fun notifieAutoOpenAWA(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun modLanguage(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun getAddresses(@FieldMap params: Map<String, String>): Response<GetAddressesResponse>

    /**
     * The Awa and plain child key calls use different response types, GetChildKeysAwaResponse here
     * and GetChildKeysResponse next, so the two paths need separate handling.
     */
    @FormUrlEncoded
    @POST("./")
    suspend fun getChildKeysAwa(@FieldMap params: Map<String, String>): Response<GetChildKeysAwaResponse>

    @FormUrlEncoded
    @POST("./")
    suspend fun getChildKeys(@FieldMap params: Map<String, String>): Response<GetChildKeysResponse>

    /**
     * addChildKeys returns AddChildKeyResponse, whereas addChildKeyAwa below returns only the
     * shared StandardBodyResponseMDE.
     */
    @FormUrlEncoded
    @POST("./")
    suspend fun addChildKeys(@FieldMap params: Map<String, String>): Response<AddChildKeyResponse>

    @FormUrlEncoded
    @POST("./")
    suspend fun delChildKey(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun changeSettingKey(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun getVideo(@FieldMap params: Map<String, String>): Response<ListBroadcastResponse>

    @FormUrlEncoded
    @POST("./")
    suspend fun modSettingVideo(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    /**
     * addOpenCall and addOpenLink each decode into their own response type, while delOpenCall and
     * delOpenLink further down both return StandardBodyResponseMDE.
     */
    @FormUrlEncoded
    @POST("./")
    suspend fun addOpenCall(@FieldMap params: Map<String, String>): Response<AddOpenCallResponse>

    @FormUrlEncoded
    @POST("./")
    suspend fun addOpenLink(@FieldMap params: Map<String, String>): Response<AddOpenLinkResponse>

    @FormUrlEncoded
    @POST("./")
    suspend fun delVideoTranslate(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    /**
     * Posted to the same address as every other call here, so only the contents of
     * sendPushTokenParams separate it from the rest.
     */
    @FormUrlEncoded
    @POST("./")
    suspend fun addTokenForVoipPush(@FieldMap sendPushTokenParams: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun getAddressesByDigitalIntercom(@FieldMap params: Map<String, String>): Response<GetAddressesForDigitalIntercomResponse>

    @FormUrlEncoded
    @POST("./")
    suspend fun isDigitalIntercom(@FieldMap params: Map<String, String>): Response<IsDigitalIntercomResponse>

    @FormUrlEncoded
    @POST("./")
    suspend fun getPhonesAndAddressesForDigitalIntercom(@FieldMap params: Map<String, String>): Response<GetPhonesAndAddressesForDigitalIntercom>

    @FormUrlEncoded
    @POST("./")
    suspend fun requestUpdate(@FieldMap params: Map<String, String>): Response<RequestUpdateResponse>

    @FormUrlEncoded
    @POST("./")
    suspend fun getInfoByPinCode(@FieldMap params: Map<String, String>): Response<GetInfoByPinCodeResponse>

    @FormUrlEncoded
    @POST("./")
    suspend fun getPhonesByDigitalIntercom(@FieldMap params: Map<String, String>): Response<GetPhoneByDigitalIntercomResponse>

    /**
     * regKeyByPinCode and regKeyActivation14Code share the RegKeyByPinCode reply type, so one
     * result handler can serve both.
     */
    @FormUrlEncoded
    @POST("./")
    suspend fun regKeyByPinCode(@FieldMap params: Map<String, String>): Response<RegKeyByPinCode>

    @FormUrlEncoded
    @POST("./")
    suspend fun regKeyActivation14Code(@FieldMap params: Map<String, String>): Response<RegKeyByPinCode>

    @FormUrlEncoded
    @POST("./")
    suspend fun delOpenLink(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun delOpenCall(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    /**
     * getAllOption yields GetAllOptionsResponse and getDataOption yields GetOptionResponse, so
     * their replies are parsed by different types.
     */
    @FormUrlEncoded
    @POST("./")
    suspend fun getAllOption(@FieldMap params: Map<String, String>): Response<GetAllOptionsResponse>

    @FormUrlEncoded
    @POST("./")
    suspend fun getDataOption(@FieldMap params: Map<String, String>): Response<GetOptionResponse>

    @FormUrlEncoded
    @POST("./")
    suspend fun gotUpdate(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun getOpportunity(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    /**
     * deleteMasterKey decodes into DelMasterKeyResponse, while delMasterKeyAwa near the end
     * answers with the shared StandardBodyResponseMDE.
     */
    @FormUrlEncoded
    @POST("./")
    suspend fun deleteMasterKey(@FieldMap params: Map<String, String>): Response<DelMasterKeyResponse>

    /**
     * editChildKey returns EditChildKeyResponse but editChildKeyAwa, next, returns
     * StandardBodyResponseMDE, the same split seen in some other Awa and plain pairs.
     */
    @FormUrlEncoded
    @POST("./")
    suspend fun editChildKey(@FieldMap params: Map<String, String>): Response<EditChildKeyResponse>

    @FormUrlEncoded
    @POST("./")
    suspend fun editChildKeyAwa(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun delAccount(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun addChildKeyAwa(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun changeSettingKeyAwa(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun verificationForReceipt(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun delChildKeyAwa(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun delMasterKeyAwa(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>

    @FormUrlEncoded
    @POST("./")
    suspend fun getParamsByKey(@FieldMap params: Map<String, String>): Response<GetParamsByKeyResponse>

    /**
     * Like every call here, this suspends, and cancelling the calling coroutine cancels the
     * underlying HTTP request.
     */
    @FormUrlEncoded
    @POST("./")
    suspend fun sendPushParentalControl(@FieldMap params: Map<String, String>): Response<StandardBodyResponseMDE>
}
