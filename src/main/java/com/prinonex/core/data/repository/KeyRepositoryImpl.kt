/*
 * Implements the key repository over a local database source and two remote sources, turning
 * server key records into stored keys with their partner, access, Bluetooth and MQTT options.
 * Batch refresh goes through getOptionsForAllKeys and push-delivered keys through getKeysNew. Both
 * fetch each option a key lists, download advertising images into the cache, and accept a key only
 * if getChecksumForKey matches its crc. Database reads go through getFullKeyFromKeyEntity, which
 * resolves each stored foreign id back into a domain object. Most other methods forward to a
 * remote source, and the setting changes write the local copy only after the server accepts them.
 * Checksum failures are recorded in shared mutable fields that callers read later.
 */
package com.prinonex.core.data.repository

import android.content.Context
import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.data.local.entity.KeyEntity
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.data.remote.entity.mdeDto.AccessDto
import com.prinonex.core.data.remote.entity.mdeDto.BluetoothDto
import com.prinonex.core.data.remote.entity.mdeDto.DKeyDto
import com.prinonex.core.data.remote.entity.mdeDto.DealerDto
import com.prinonex.core.data.remote.entity.mdeDto.KeyDto
import com.prinonex.core.data.remote.entity.mdeDto.MqttDto
import com.prinonex.core.data.remote.entity.mdeDto.ProviderDto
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
import com.prinonex.core.data.remote.source.RemoteDataSourceLServers
import com.prinonex.core.data.remote.source.RemoteDataSourceMDE
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Access
import com.prinonex.core.domain.entity.Bluetooth
import com.prinonex.core.domain.entity.DKey
import com.prinonex.core.domain.entity.Dealer
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.KeyWithAllOptions
import com.prinonex.core.domain.entity.Provider
import com.prinonex.core.domain.repository.KeyRepository
import com.prinonex.core.util.TimeoutInterceptor
import com.prinonex.core.util.toAccess
import com.prinonex.core.util.toAccessEntity
import com.prinonex.core.util.toBluetoothEntity
import com.prinonex.core.util.toKey
import com.prinonex.core.util.toKeyEntity
import com.prinonex.core.util.toPartnerEntity
import com.prinonex.core.util.writeResponseBodyToDisk
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Singleton, so codeKeyWithError and errorDuringUpdateKeys are shared by every caller in the
 * process. The instance itself is handed as this to GetAllLocalKeysFlow and
 * KeyRepositoryImplGetKeysResource.
 */
@Singleton
class KeyRepositoryImpl @Inject constructor(
    internal val localDataSource: LocalDataSource,
    internal val remoteDataSourceMDE: RemoteDataSourceMDE,
    private val remoteDataSourceLServers: RemoteDataSourceLServers,
    val userManager: UserManager,
    @ApplicationContext val context: Context,
    private val connectionInterceptor: TimeoutInterceptor
) : KeyRepository {
    /**
     * Holds the code of the last key that failed the checksum in getOptionsForAllKeys. It is
     * written only there, so it keeps that value until a later failure replaces it.
     */
    private var codeKeyWithError = ""

    /**
     * Maps each database emission to a fully resolved Key, so the partner, Bluetooth and access
     * rows are looked up again on every change. A missing row emits null.
     */
    override fun getKey(code: String): Flow<Key?> {
        val localData = localDataSource.getKey(code)
        return localData.map { entity -> entity?.let { getFullKeyFromKeyEntity(it) } }
    }


    ////helpers
    internal fun List<KeyDto>.getMaxIndexKey(): Int {
        var maxIndexKey = 0
        forEach {
            var n = it.indexNumber?.toIntOrNull() ?: 0
            if (n > maxIndexKey)
                maxIndexKey = n
        }
        return maxIndexKey
    }

    /**
     * Same maximum over stored entities. An empty list, or one with only zero or negative indices,
     * gives 0.
     */
    internal fun List<KeyEntity>.getMaxIndexKeyEntity(): Int {
        var maxIndexKey = 0
        forEach {
            var n = it.indexNumber
            if (n > maxIndexKey)
                maxIndexKey = n
        }
        return maxIndexKey
    }

    /**
     * Set to true when a batch key fails the checksum, and changed otherwise only through
     * setErrorDuringUpdateKeys. getOptionsForAllKeys does not clear it at the start of a run.
     */
    var errorDuringUpdateKeys = false
    var lastKeyIndex = 0
    override suspend fun requestUpdate(forced: Boolean): Result<RequestUpdateResponse> {
        return remoteDataSourceMDE.requestUpdate(forced)
    }

    override suspend fun getAllLocalKeys(): Flow<List<Key>> {
        return GetAllLocalKeysFlow(localDataSource.getKeys(), this)
    }

    /**
     * Delegates to KeyRepositoryImplGetKeysResource, passing this repository along with the fetch
     * flag, key code and AWA flag, and returns its asFlow.
     */
    override fun getKeys(
        shouldFetch: Boolean, codeKey: String, isAwaKey: Boolean
    ): Flow<Resource<List<Key>>> {
        return KeyRepositoryImplGetKeysResource(this, shouldFetch, codeKey, isAwaKey).asFlow()
    }

    override suspend fun setErrorDuringUpdateKeys(value: Boolean) {
        errorDuringUpdateKeys = value
    }

    /**
     * Resolves each stored entity in turn, so every key costs up to five further lookups before
     * the list is returned.
     */
    override suspend fun getLocalKeys(): List<Key> {
        return localDataSource.getLocalKeys().map {
            getFullKeyFromKeyEntity(it)
        }
    }
//    get Options With Keys


    suspend fun getOptionsForAllKeys(
        data: List<KeyDto>, isAwaKey: Boolean
    ): List<KeyWithAllOptions> {
        // Builds one KeyWithAllOptions per DTO, in input order. The result is all or nothing: any
        // key that aborts the run makes the method return an empty list, dropping keys already
        // matched.
        val matchKeys = mutableListOf<KeyWithAllOptions>()
        data.forEach {
            // A DTO whose code equals "" ends the whole batch with an empty list. A null code
            // passes this test and is sent to getDataOption as "".
            if (it.code == "") {
                return emptyList()
            }
            var fullKeyOptionDealer: DealerDto? = null
            var fullKeyOptionProvider: ProviderDto? = null
            var fullKeyOptionDKey: DKeyDto? = null
            var fullKeyOptionAccess: AccessDto? = null
            var fullKeyOptionBle: BluetoothDto? = null
            var fullKeyOptionMqtt: MqttDto? = null
            var fullKeyOptionQr: String? = null
            val fullKeyOptionListPromo = it.promo
            val fullKeyOptionList = it.options
            // Each promo name listed (dealer, provider, Dkey) costs one getDataOption request.
            // When the reply carries an imageUrl, it also costs a cache download through
            // getAdFiles, which finishes before the next request starts. A null reply leaves the
            // option null.
            if (fullKeyOptionListPromo?.contains("dealer") == true) {
                val get = remoteDataSourceMDE.getDataOption("dealer", it.code ?: "")
                fullKeyOptionDealer = get?.option?.dealer
                fullKeyOptionDealer?.imageUrl?.let { img ->
                    getAdFiles(img)
                }
            }
            if (fullKeyOptionListPromo?.contains("provider") == true) {
                val get = remoteDataSourceMDE.getDataOption("provider", it.code ?: "")
                fullKeyOptionProvider = get?.option?.provider
                fullKeyOptionProvider?.imageUrl?.let { img ->
                    getAdFiles(img)
                }
            }
            if (fullKeyOptionListPromo?.contains("Dkey") == true) {
                val get = remoteDataSourceMDE.getDataOption("Dkey", it.code ?: "")
                fullKeyOptionDKey = get?.option?.dKey
                fullKeyOptionDKey?.imageUrl?.let { img ->
                    getAdFiles(img)
                }
            }
            // Names in options are fetched the same way but download no images. qr needs no
            // request and reuses the DTO's codeMP.
            if (fullKeyOptionList?.contains("access") == true) {
                val get = remoteDataSourceMDE.getDataOption("access", it.code ?: "")
                fullKeyOptionAccess = get?.option?.access
            }
            if (fullKeyOptionList?.contains("ble") == true) {
                val get = remoteDataSourceMDE.getDataOption("ble", it.code ?: "")
                fullKeyOptionBle = get?.option?.bluetooth
            }
            if (fullKeyOptionList?.contains("mqtt") == true) {
                val get = remoteDataSourceMDE.getDataOption("mqtt", it.code ?: "")
                fullKeyOptionMqtt = get?.option?.mqtt
            }
            if (fullKeyOptionList?.contains("qr") == true) {
                val get = it.codeMP
                fullKeyOptionQr = get
            }
            // Pauses 120 ms per key after its requests, so a batch of 10 keys takes at least 1.2 s
            // longer.
            delay(120)
            val fullObjectKey = KeyWithAllOptions(
                key = it,
                dealer = fullKeyOptionDealer,
                provider = fullKeyOptionProvider,
                dKey = fullKeyOptionDKey,
                access = fullKeyOptionAccess,
                bluetooth = fullKeyOptionBle,
                mqttParams = fullKeyOptionMqtt,
                qrCode = fullKeyOptionQr
            )
            // A separate Key is built only for the checksum. The MQTT option splits into info (its
            // mqtt field) and mqtt (its topic), the same split getKeysNew stores.
            val keyForGetCrc = it.toKey(
                dealer = fullKeyOptionDealer,
                provider = fullKeyOptionProvider,
                dKey = fullKeyOptionDKey,
                bluetooth = fullKeyOptionBle,
                access = fullKeyOptionAccess,
                info = fullKeyOptionMqtt?.mqtt,
                mqtt = fullKeyOptionMqtt?.topic,
                qrCode = fullKeyOptionQr,
            )
            // AWA keys skip the checksum. For any other key, a mismatch records its code, raises
            // errorDuringUpdateKeys and ends the run. getChecksumForKey throws on a non-numeric
            // code or non-hex colour, and nothing here catches that.
            if (!isAwaKey) {
                if(!getChecksumForKey(keyForGetCrc)) {
                    codeKeyWithError = keyForGetCrc.code.toString()
                    errorDuringUpdateKeys = true
                    return emptyList()
                } else {
                    matchKeys.add(fullObjectKey)
                }
            } else {
                matchKeys.add(fullObjectKey)
            }
        }
        return matchKeys
    }

    override fun getCodeKeyWithError() = codeKeyWithError

    override suspend fun getInfoByPinCode(
        pin: String,
        roomNumber: String
    ): Result<GetInfoByPinCodeResponse> {
        return remoteDataSourceMDE.getInfoByPinCode(pin, roomNumber)
    }

    override suspend fun regKeyByPinCode(pin: String): Result<RegKeyByPinCode> {
        return remoteDataSourceMDE.regKeyByPinCode(pin)
    }
//full key from db

    internal suspend fun getFullKeyFromKeyEntity(keyFromLocalBD: KeyEntity): Key {
        // Turns a stored row back into a Key. Each non-null foreign id is looked up by taking the
        // first emission of its flow, and a missing row leaves that option null. Dealer, provider
        // and dKey all come from the partner table via getPartnerById and differ only in the
        // wrapper flow that converts them.
        var dealer: Dealer? = null
        var provider: Provider? = null
        var dKey: DKey? = null
        var bluetooth: Bluetooth? = null
        var access: Access? = null
        keyFromLocalBD.dealerId?.let {
            DealerFlow(localDataSource.getPartnerById(it)).first()?.let {
                dealer = it
            }
        }
        keyFromLocalBD.providerId?.let {
            ProviderFlow(localDataSource.getPartnerById(it)).first()?.let {
                provider = it
            }
        }
        keyFromLocalBD.dKeyId?.let {
            DKeyFlow(localDataSource.getPartnerById(it)).first()?.let {
                dKey = it
            }
        }
        // Bluetooth comes from its own table, and access is converted with toAccess inline instead
        // of through a wrapper class.
        keyFromLocalBD.bluetoothId?.let {
            BluetoothFlow(localDataSource.getKeysBleById(it)).first()?.let {
                bluetooth = it
            }
        }
        keyFromLocalBD.accessId?.let {
            localDataSource.getAccessById(it).map { entity -> entity?.toAccess() }.first()?.let {
                access = it
            }
        }
        return keyFromLocalBD.toKey(dealer, provider, dKey, bluetooth, access)
    }
//changeSettingKey key

    override suspend fun deleteKeyByCodKey(codeKey: String) {
        localDataSource.deleteKeyByCodeKey(codeKey)
    }

    override suspend fun deleteKeys() {
        localDataSource.deleteKeys()
    }

    override suspend fun changeSettingKey(key: Key): Result<StandardBodyResponseMDE> {
        // The local row is rewritten only after the server reports success. On Result.Error the
        // database stays as it was and the error is returned unchanged.
        return when (val result = remoteDataSourceMDE.changeSettingKey(key)) {
            is Result.Error -> result
            is Result.Success -> {
                localDataSource.updateKey(
                    key.toKeyEntity(
                        dealerId = key.dealer?.id,
                        providerId = key.provider?.id,
                        dKeyId = key.dKey?.id,
                        bluetoothId = key.bluetooth?.id,
                        adIterator = key.adIterator,
                        accessId = key.access?.id,
                        mqtt = key.mqtt,
                        info = key.info
                    )
                )
                result
            }
        }
    }

    override suspend fun changeSettingKeyAwa(key: Key): Result<StandardBodyResponseMDE> {
        // Same order as changeSettingKey, but through the AWA endpoint, and the stored entity also
        // keeps isAwaKey and uid.
        return when (val result = remoteDataSourceMDE.changeSettingKeyAWA(key)) {
            is Result.Error -> result
            is Result.Success -> {
                localDataSource.updateKey(
                    key.toKeyEntity(
                        dealerId = key.dealer?.id,
                        providerId = key.provider?.id,
                        dKeyId = key.dKey?.id,
                        bluetoothId = key.bluetooth?.id,
                        adIterator = key.adIterator,
                        accessId = key.access?.id,
                        mqtt = key.mqtt,
                        info = key.info,
                        isAwaKey = key.isAwaKey,
                        uid=key.uid
                    )
                )
                result
            }
        }
    }

    override suspend fun isDigitalIntercom(codeMp: String): Result<IsDigitalIntercomResponse> {
        return remoteDataSourceMDE.isDigitalIntercom(codeMp)
    }

    override suspend fun verificationForReceipt(
        numberRoom: String,
        link: String
    ): Result<StandardBodyResponseMDE> {
        return remoteDataSourceMDE.verificationForReceipt(numberRoom, link)
    }

    override suspend fun delMasterKey(keyCode: String): Result<DelMasterKeyResponse> {
        return remoteDataSourceMDE.delMasterKey(keyCode)
    }

    /**
     * Door opening goes to the LServers source, not the MDE source that serves most other calls.
     * checkServerWork below also uses LServers.
     */
    override suspend fun unlockTarget(key: Key): Result<OpenDoorResponse> {
        return remoteDataSourceLServers.openDoor(key)
    }

    override suspend fun saveKeyOrder(
        keys: List<Key>,
        isKeyAwa: Boolean
    ): Result<StandardBodyResponseMDE> {
        // Every new order is written locally before the server call, so a failed saveKeyOrder
        // still leaves the database in the new order.
        keys.forEach {
            localDataSource.updateKeyOrder(it.code, it.indexNumber)
        }
        return remoteDataSourceMDE.saveKeyOrder(keys, isKeyAwa)
    }

    override suspend fun updateKeyOrderInDb(key: Key) {
        localDataSource.updateKeyOrder(key.code, key.indexNumber)
    }

    override suspend fun checkServerWork(): Result<StandardBodyResponseMDE> {
        return remoteDataSourceLServers.checkL2Work()
    }

    override suspend fun checkCritical(): Result<StandardBodyResponseMDE> {
        return remoteDataSourceMDE.checkCritical()
    }

//LOGS

    override suspend fun sendLogs(): Result<StandardBodyResponseMDE> {
        // Takes only the first emission of the logs flow, so each call makes exactly one logApp
        // request.
        val result =
            localDataSource.getLogs().map { logs -> remoteDataSourceMDE.logApp(logs) }.first()
        return when (result) {
            is Result.Error -> result
            is Result.Success -> {
                // A reply that arrives with its error flag set becomes a Result.Error carrying a
                // bare Exception. Callers therefore see it as an ordinary failure.
                if (result.data.error) {
                    Result.Error(Exception())
                } else {
                    result
                }
            }
        }
    }

    override suspend fun getKeyByCodeMp(codeMp: String): Key? {
        return localDataSource.getKeyByCodeMp(codeMp)?.let {
            getFullKeyFromKeyEntity(it)
        }
    }

    override suspend fun deleteLogs() {
        localDataSource.deleteLogs()
    }

//Files
    override suspend fun getAdImageFile(id: String): Flow<Resource<InputStream>> {
        // Cold flow: the request runs on Dispatchers.IO each time the flow is collected and emits
        // one Resource.
        return flow {
            emit(remoteDataSourceLServers.getMarketingFile(id))
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun getIconFile(path: String): Flow<Resource<InputStream>> {
        return flow {
            emit(remoteDataSourceLServers.getIcons(path))
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun gotUpdate(updateType: String): Result<StandardBodyResponseMDE> {
        return remoteDataSourceMDE.gotUpdate(updateType)
    }

    fun collectNewWarnings(warning: String) {
        // Works on a copy and assigns the whole map back, so UserManager receives a single
        // assignment. Whatever was stored before, keyWarning ends up holding warning, and all
        // other entries are kept.
        val oldMap = userManager.mapOfWarnings.toMutableMap()
        if (oldMap["keyWarning"] != null) {
            oldMap.put("keyWarning", null)
        }
        if (oldMap["keyWarning"] == null) {
            oldMap.put("keyWarning", warning)
        } else {
            oldMap.put("keyWarning", warning)
        }
        userManager.mapOfWarnings = oldMap
    }

    override fun getKeyForPhotoCall(codeMp: String): String? {
        // Null when no record matches codeMp, otherwise that record's address.
        return localDataSource.getForPhotoCall(codeMp)?.address
    }

// service method
    suspend fun getAdFiles(imageUrl: String?) {
        // The target path is cacheDir/AdImages/<imageUrl>. A download happens only when the name
        // stays inside that folder and no file of that name exists yet, so each image is fetched
        // once. Exceptions are logged rather than thrown, so a failed image does not stop key
        // processing.
        val filePath = context.cacheDir.absolutePath + "/AdImages/" + imageUrl
        val file = File(filePath)
        try {
            if (imageUrl != null && isInsideAdImagesDir(file)) {
                if (!file.exists()) {
                    saveAdFiles(imageUrl)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun isInsideAdImagesDir(file: File): Boolean {
        // Canonical paths resolve ".." segments, and the trailing separator makes a sibling folder
        // such as AdImagesOld fail the prefix test. Example: imageUrl "../x.png" resolves outside
        // the folder and returns false.
        val baseDir = File(context.cacheDir, "AdImages").canonicalPath + File.separator
        return file.canonicalPath.startsWith(baseDir)
    }

    override suspend fun regKeyActivation14Code(
        address: String,
        house: String,
        entrance: String,
        room: String,
        codeReg: String,
        codeMp: String,
        pin: String
    ): Result<RegKeyByPinCode> {
        return remoteDataSourceMDE.regKeyActivation14Code(
            address,
            house,
            entrance,
            room,
            codeReg,
            codeMp,
            pin
        )
    }

    private suspend fun saveAdFiles(id: String) {
        try {
            // Requests the image by its name without the extension but writes it under the full
            // name. Example: "ab12.png" is fetched as "ab12" and stored as AdImages/ab12.png. The
            // empty inner collect waits for the flow from writeResponseBodyToDisk to finish.
            getAdImageFile(id.substringBefore('.')).collect {
                if (it is Resource.Success) {
                    // mkdirs runs on each success, so the folder exists before the first write.
                    val folder = File(context.cacheDir, "AdImages").apply { mkdirs() }
                    writeResponseBodyToDisk(File(folder, id), it.data, null).collect {}
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

//get new key from push messages
    override suspend fun getKeysNew(codeKey: String, isAwaKey: Boolean) {
        // Handles one key announced by a push. A failed request, or a key whose code equals "",
        // returns silently. The rest mirrors getOptionsForAllKeys, except that the checksum is
        // checked here whatever isAwaKey is.
        val keyFromPushCodeKey = codeKey
        val getKeyDataFromPush =
            remoteDataSourceMDE.getNewKeyPush(keyFromPushCodeKey)
        val getPhonesForPhotoCall =
            localDataSource.getIterators()
        var iterator = 0
        Timber.e("saveNewKey")
        val getKeyFromPush = when (getKeyDataFromPush) {
            is Result.Error -> return
            is Result.Success -> getKeyDataFromPush.data.keys
        }
        when {
            getKeyFromPush.code == "" -> return
        }
        var fullKeyOptionDealer: DealerDto? = null
        var fullKeyOptionProvider: ProviderDto? = null
        var fullKeyOptionDKey: DKeyDto? = null
        var fullKeyOptionAccess: AccessDto? = null
        var fullKeyOptionBle: BluetoothDto? = null
        var fullKeyOptionMqtt: MqttDto? = null
        var fullKeyOptionQr: String? = null
        val fullKeyOptionListPromo = getKeyFromPush.promo
        val fullKeyOptionList = getKeyFromPush.options
        // Option fetching and image downloads follow the same rules as in getOptionsForAllKeys,
        // but without the 120 ms pause.
        if (fullKeyOptionListPromo?.contains("dealer") == true) {
            val get = remoteDataSourceMDE.getDataOption(
                "dealer", getKeyFromPush.code ?: ""
            )
            fullKeyOptionDealer = get?.option?.dealer
            fullKeyOptionDealer?.imageUrl?.let {
                getAdFiles(it)
            }
        }
        if (fullKeyOptionListPromo?.contains("provider") == true) {
            val get = remoteDataSourceMDE.getDataOption(
                "provider", getKeyFromPush.code ?: ""
            )
            fullKeyOptionProvider = get?.option?.provider
            fullKeyOptionProvider?.imageUrl?.let {
                getAdFiles(it)
            }
        }
        if (fullKeyOptionListPromo?.contains("Dkey") == true) {
            val get = remoteDataSourceMDE.getDataOption(
                "Dkey", getKeyFromPush.code ?: ""
            )
            fullKeyOptionDKey = get?.option?.dKey
            fullKeyOptionDKey?.imageUrl?.let {
                getAdFiles(it)
            }
        }
        if (fullKeyOptionList?.contains("access") == true) {
            val get = remoteDataSourceMDE.getDataOption(
                "access", getKeyFromPush.code ?: ""
            )
            fullKeyOptionAccess = get?.option?.access
        }
        if (fullKeyOptionList?.contains("ble") == true) {
            val get = remoteDataSourceMDE.getDataOption(
                "ble", getKeyFromPush.code ?: ""
            )
            fullKeyOptionBle = get?.option?.bluetooth
        }
        if (fullKeyOptionList?.contains("mqtt") == true) {
            val get = remoteDataSourceMDE.getDataOption(
                "mqtt", getKeyFromPush.code ?: ""
            )
            fullKeyOptionMqtt = get?.option?.mqtt
        }
        if (fullKeyOptionList?.contains("qr") == true) {
            val get = getKeyFromPush.codeMP
            fullKeyOptionQr = get
        }
        val keyForGetCrc = getKeyFromPush.toKey(
            dealer = fullKeyOptionDealer,
            provider = fullKeyOptionProvider,
            dKey = fullKeyOptionDKey,
            bluetooth = fullKeyOptionBle,
            access = fullKeyOptionAccess,
            info = fullKeyOptionMqtt?.mqtt,
            mqtt = fullKeyOptionMqtt?.topic,
            qrCode = fullKeyOptionQr,
        )
        // A checksum mismatch returns before any database change, so the existing local key stays
        // in place.
        val checkCrcForNewKey = getChecksumForKey(keyForGetCrc)
        if (!checkCrcForNewKey) return
        // The old row is removed first so that its own index does not count in the maximum. A key
        // arriving with indexNumber 0 then goes last. Example: if the remaining keys go up to
        // index 4, the new key gets 5.
        localDataSource.deleteKeyByCodeKey(keyFromPushCodeKey)
        val getIndex = localDataSource.getLocalKeys().getMaxIndexKeyEntity()
        if (keyForGetCrc.indexNumber == 0) {
            keyForGetCrc.indexNumber = getIndex + 1
        }
        // A partner row is stored only when its title is not "", but the id is linked either way.
        // getFullKeyFromKeyEntity leaves the option null if no row with that id exists.
        val saveNewDealerOrNullFromPush = keyForGetCrc.dealer?.let {
            if (it.title != "") localDataSource.insertPartner(
                it.toPartnerEntity()
            )
            it.id
        }
        val saveNewProviderOrNullFromPush = keyForGetCrc.provider?.let {
            if (it.title != "") localDataSource.insertPartner(
                it.toPartnerEntity()
            )
            it.id
        }
        val saveNewDKeyOrNullFromPush =
            keyForGetCrc.dKey?.let {
                if (it.title != "") localDataSource.insertPartner(
                    it.toPartnerEntity()
                )
                it.id
            }
        // Access and Bluetooth follow the same pattern, tested on type and uuidOpenKey.
        val saveNewAccessFromPushOrNull =
            keyForGetCrc.access?.let {
                if (it.type != "") localDataSource.insertAccess(
                    it.toAccessEntity()
                )
                it.id
            }
        val saveNewBluetoothFromOrNullFromPush =
            keyForGetCrc.bluetooth?.let {
                if (it.uuidOpenKey != "") localDataSource.insertKeyBluetooth(
                    it.toBluetoothEntity()
                )
                it.id
            }
        // the first stored iterator becomes the entity's ad iterator, otherwise 0
        if (getPhonesForPhotoCall.isNotEmpty() && iterator < getPhonesForPhotoCall.size) {
            iterator = getPhonesForPhotoCall[iterator++].toInt()
        }
        // mqtt receives the topic and info the mqtt value, matching the split used for the
        // checksum key.
        val saveNewKeyForCallFromPush = keyForGetCrc.toKeyEntity(
            dealerId = saveNewDealerOrNullFromPush,
            providerId = saveNewProviderOrNullFromPush,
            dKeyId = saveNewDKeyOrNullFromPush,
            bluetoothId = saveNewBluetoothFromOrNullFromPush,
            adIterator = iterator,
            accessId = saveNewAccessFromPushOrNull,
            mqtt = fullKeyOptionMqtt?.topic,
            info = fullKeyOptionMqtt?.mqtt
        )
        localDataSource.insertKeys(
            listOf(saveNewKeyForCallFromPush)
        )
        // Reports receipt to the server as getNewKey_<code>. The result of that call is ignored.
        val reportForGotUpdate = "getNewKey_$keyFromPushCodeKey"
        remoteDataSourceMDE.gotUpdate(reportForGotUpdate)
    }

    override suspend fun getPhonesForDigitalIIntercom(
        room: String,
        addressId: String,
        codeMp: String
    ): Result<GetPhoneByDigitalIntercomResponse> {
        return remoteDataSourceMDE.getPhonesForDigitalIntercom(room, addressId, codeMp)
    }

    override suspend fun sendPushParentalControl(codeKey: String): Result<StandardBodyResponseMDE> {
        return remoteDataSourceMDE.sendPushParentalControl(codeKey)
    }

//QR
    override suspend fun getPossibility(codeMp: String): Result<GetPossibilityResponse> {
        return remoteDataSourceMDE.getPossibility(codeMp)
    }

    override suspend fun addOpenLink(codeMp: String, hours: String): Result<AddOpenLinkResponse> {
        return remoteDataSourceMDE.addOpenLink(codeMp, hours)
    }

    override suspend fun delOpenLink(codeMp: String, link: String): Result<StandardBodyResponseMDE> {
        return remoteDataSourceMDE.delOpenLink(codeMp, link)
    }

    override suspend fun getPossibilityByMp(codeMp: String): Result<GetPossibilityByMpResponse> {
        return remoteDataSourceMDE.getPossibilityByMp(codeMp)
    }

    override suspend fun getKeyByCode(code: String): Key? {
        return localDataSource.getKeyByCode(code)?.let {
            getFullKeyFromKeyEntity(it)
        }
    }

    override suspend fun getKeyByUid(uid: String): Key? {
        return localDataSource.getKeyByUid(uid)?.let { getFullKeyFromKeyEntity(it) }
    }

    //parentCall
    override suspend fun addOpenCall(
        codeMp: String, childMobile: String, nickName: String, dateClose: String
    ): Result<AddOpenCallResponse> {
        return remoteDataSourceMDE.addOpenCall(codeMp, childMobile, nickName, dateClose)
    }

    override suspend fun delOpenCall(
        codeMp: String,
        childMobile: String,
        dateClose: String
    ): Result<StandardBodyResponseMDE> {
        return remoteDataSourceMDE.delOpenCall(codeMp, childMobile, dateClose)
    }

    // Checksum: length of all key fields joined, times the numeric code, plus the colour value
    fun getChecksumForKey(key: Key): Boolean {
        // Returns true only when crc is present and equals the computed sum.
        var headerStringForCrc = ""
        var fullOptionDealer = ""
        var fullOptionProvider = ""
        var fullOptionDKey = ""
        var fullOptionBle = ""
        var fullOptionAccess = ""
        // String concatenation renders null fields as "null", numbers as digits and booleans as
        // true or false, so each of those texts adds to the length.
        val fullKeyString = with(key) {
            icon.plus(color).plus(mqtt).plus(code).plus(address).plus(info).plus(indexNumber)
                .plus(expirationDate).plus(typeKey).plus(isMasterKey).plus(codeMp)
        }
        // Commas are removed and the ends trimmed. options starts the header, then promo and
        // optionsAvailable are appended. Example: "ble, mqtt" becomes "ble mqtt", 8 characters.
        key.options?.let { headerStringForCrc = it.replace(",", "").trim() }
        key.promo?.let { headerStringForCrc = headerStringForCrc.plus(it.replace(",", "").trim()) }
        key.optionsAvailable?.let { headerStringForCrc = headerStringForCrc.plus(it.replace(",", "").trim()) }
        // Partner, Bluetooth and access text is counted only for options present on the key.
        // Absent ones add nothing.
        key.dealer?.let { fullOptionDealer = it.title+it.imageUrl+it.linkKey+it.linkImage }
        key.provider?.let { fullOptionProvider = it.title+it.imageUrl+it.linkKey+it.linkImage }
        key.dKey?.let { fullOptionDKey = it.title+it.imageUrl+it.linkKey+it.linkImage }
        key.bluetooth?.let { fullOptionBle = it.uuidOpenKey.plus(it.uuidStatusInfo).plus(it.commandConnectionKey).plus(it.commandOpenKey).plus(it.nameDevice).plus(it.uuidConnectionKey).plus(it.uuidService) }
        key.access?.let { fullOptionAccess = it.type.plus(it.time).plus(it.message) }
        // Multiplication binds first, so this is colour value plus length times code. Example:
        // colour "#FF0000" drops its first character and parses as hex 16711680. A joined length
        // of 50 with code "12" adds 600, giving 16712280. A non-numeric code or non-hex colour
        // throws here.
        val longCalculationCrc =
            ((key.color).removeRange(0, 1).toUInt(16)).toLong() + fullKeyString.plus(
                fullOptionDealer
            ).plus(
                fullOptionProvider
            ).plus(fullOptionDKey)
                .plus(fullOptionBle).plus(fullOptionAccess).plus(headerStringForCrc).length * (key.code.toInt())
        Timber.e("finalSum/crc: $longCalculationCrc/${key.crc}")
        // A mismatch or missing crc sets the interceptor's update-key error state with "errorCrc"
        // before the result is returned.
        if(!(key.crc!=null && longCalculationCrc==key.crc.toLong())){
            connectionInterceptor.setStateErrorOnUpdateKey(true,"errorCrc")
        }
        return key.crc!=null && key.crc.toLong() == longCalculationCrc
    }
}
