/*
 * Declares the main key contract: reading keys from local storage, refreshing them from the
 * server, deleting and reordering them, and a long set of remote operations. These include
 * unlocking, registering by PIN, managing open links and open calls, and update checks. Reads come
 * in three styles, plain blocking functions, suspend functions and Flows, so callers must use the
 * matching context. Network operations return Result wrappers, while icon and ad image downloads
 * return a Flow of Resource-wrapped InputStream.
 */
package com.prinonex.core.domain.repository

import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.lServersResponse.OpenDoorResponse
import com.prinonex.core.data.remote.response.mdeResponse.AddOpenCallResponse
import com.prinonex.core.data.remote.response.mdeResponse.AddOpenLinkResponse
import com.prinonex.core.data.remote.response.mdeResponse.DelMasterKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetInfoByPinCodeResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetPhoneByDigitalIntercomResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetPossibilityByMpResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetPossibilityResponse
import com.prinonex.core.data.remote.response.mdeResponse.IsDigitalIntercomResponse
import com.prinonex.core.data.remote.response.mdeResponse.RegKeyByPinCode
import com.prinonex.core.data.remote.response.mdeResponse.RequestUpdateResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.domain.entity.Key
import java.io.InputStream
import kotlinx.coroutines.flow.Flow

interface KeyRepository {

    /**
     * Not suspending, so it runs on the caller's thread; null when no key has this codeMp.
     */
    fun getKeyForPhotoCall(codeMp: String): String?

    suspend fun getLocalKeys(): List<Key>

    /**
     * Takes the same codeKey and isAwaKey as getKeysNew, which returns Unit, but this variant
     * delivers its result and status through the Flow.
     */
    fun getKeys(shouldFetch: Boolean, codeKey: String, isAwaKey: Boolean): Flow<Resource<List<Key>>>

    suspend fun getKeysNew(codeKey: String, isAwaKey: Boolean)

    /**
     * A Flow that emits null while no key has this code, unlike the lookups below, which suspend.
     */
    fun getKey(code: String): Flow<Key?>

    /**
     * The return type is nullable, so callers must handle an absent key here and in the two
     * lookups that follow.
     */
    suspend fun getKeyByUid(uid: String): Key?

    suspend fun getKeyByCode(code: String): Key?

    suspend fun getKeyByCodeMp(codeMp: String): Key?

    suspend fun getAllLocalKeys(): Flow<List<Key>>

    suspend fun deleteKeyByCodKey(codeKey: String)

    suspend fun deleteKeys()

    suspend fun deleteLogs()

    /**
     * Non-suspending and non-null, so it always returns a String on the caller's thread.
     */
    fun getCodeKeyWithError(): String

    suspend fun changeSettingKey(key: Key): Result<StandardBodyResponseMDE>

    suspend fun changeSettingKeyAwa(key: Key): Result<StandardBodyResponseMDE>

    suspend fun getIconFile(path: String): Flow<Resource<InputStream>>

    suspend fun getAdImageFile(id: String): Flow<Resource<InputStream>>

    suspend fun sendLogs(): Result<StandardBodyResponseMDE>

    suspend fun getPossibility(codeMp: String): Result<GetPossibilityResponse>

    suspend fun getPossibilityByMp(codeMp: String): Result<GetPossibilityByMpResponse>

    suspend fun unlockTarget(key: Key): Result<OpenDoorResponse>

    suspend fun regKeyByPinCode(pin: String): Result<RegKeyByPinCode>

    /**
     * Registers with the full set of address details and returns the same RegKeyByPinCode type as
     * regKeyByPinCode, so both paths can be handled alike.
     */
    suspend fun regKeyActivation14Code(
        address: String,
        house: String,
        entrance: String,
        room: String,
        codeReg: String,
        codeMp: String,
        pin: String
    ): Result<RegKeyByPinCode>

    suspend fun updateKeyOrderInDb(key: Key)

    suspend fun setErrorDuringUpdateKeys(value: Boolean)

    /**
     * isKeyAwa defaults to false, so callers ordering the other kind of key must pass true
     * explicitly.
     */
    suspend fun saveKeyOrder(keys: List<Key>, isKeyAwa: Boolean = false): Result<StandardBodyResponseMDE>

    suspend fun getPhonesForDigitalIIntercom(
        room: String,
        addressId: String,
        codeMp: String
    ): Result<GetPhoneByDigitalIntercomResponse>

    suspend fun getInfoByPinCode(pin: String, roomNumber: String): Result<GetInfoByPinCodeResponse>

    suspend fun isDigitalIntercom(codeMp: String): Result<IsDigitalIntercomResponse>

    suspend fun verificationForReceipt(numberRoom: String, link: String): Result<StandardBodyResponseMDE>

    /**
     * forced is a Boolean here, while gotUpdate reports back with an updateType string.
     */
    suspend fun requestUpdate(forced: Boolean): Result<RequestUpdateResponse>

    suspend fun gotUpdate(updateType: String): Result<StandardBodyResponseMDE>

    suspend fun checkServerWork(): Result<StandardBodyResponseMDE>

    suspend fun sendPushParentalControl(codeKey: String): Result<StandardBodyResponseMDE>

    suspend fun checkCritical(): Result<StandardBodyResponseMDE>

    suspend fun addOpenLink(codeMp: String, hours: String): Result<AddOpenLinkResponse>

    suspend fun addOpenCall(
        codeMp: String,
        childMobile: String,
        nickName: String,
        dateClose: String
    ): Result<AddOpenCallResponse>

    /**
     * Takes codeMp, childMobile and dateClose, the same three values addOpenCall receives.
     */
    suspend fun delOpenCall(codeMp: String, childMobile: String, dateClose: String): Result<StandardBodyResponseMDE>

    /**
     * Removal needs the link string itself, which addOpenLink does not take as a parameter; it
     * takes only codeMp and hours.
     */
    suspend fun delOpenLink(codeMp: String, link: String): Result<StandardBodyResponseMDE>

    /**
     * Returns DelMasterKeyResponse rather than the StandardBodyResponseMDE used by most other
     * calls here.
     */
    suspend fun delMasterKey(keyCode: String): Result<DelMasterKeyResponse>

}
