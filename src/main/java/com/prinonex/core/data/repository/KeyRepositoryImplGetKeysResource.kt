/*
 * Keeps the locally stored keys in step with the remote key service as a network-bound resource.
 * Reads always come from the local database through GetAllLocalKeysFlow. shouldFetch and
 * createCall decide whether to make a request and which one: Awa keys, one new key by code, or the
 * full key list. Responses are written by one of three methods: onReceivedGetAwaKey replaces the
 * Awa keys, onReceivedGetNewKey adds keys after per-key option requests and a checksum, and
 * saveCallResult replaces all non-Awa keys with their partner, access and Bluetooth rows. These
 * methods share the repository's lastKeyIndex and stored ad iterators, which set each key's index
 * number and ad position.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.NetworkBoundResource
import com.prinonex.core.data.remote.entity.mdeDto.AccessDto
import com.prinonex.core.data.remote.entity.mdeDto.BluetoothDto
import com.prinonex.core.data.remote.entity.mdeDto.DKeyDto
import com.prinonex.core.data.remote.entity.mdeDto.DealerDto
import com.prinonex.core.data.remote.entity.mdeDto.KeyDto
import com.prinonex.core.data.remote.entity.mdeDto.MqttDto
import com.prinonex.core.data.remote.entity.mdeDto.ProviderDto
import com.prinonex.core.data.remote.response.mdeResponse.GetOptionResponse
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.util.toAccessEntity
import com.prinonex.core.util.toBluetoothEntity
import com.prinonex.core.util.toKey
import com.prinonex.core.util.toKeyEntity
import com.prinonex.core.util.toPartnerEntity
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/**
 * The three flags and the code are fixed per instance; all database and network state is reached
 * through repository.
 */
class KeyRepositoryImplGetKeysResource(
    private val repository: KeyRepositoryImpl,
    private val fetch: Boolean,
    private val codeKey: String,
    private val isAwaKey: Boolean
) : NetworkBoundResource<List<Key>, List<KeyDto>>() {

    /**
     * Local reads ignore fetch, codeKey and isAwaKey, so every stored key from getKeys is wrapped.
     */
    override fun loadFromDB(): Flow<List<Key>> {
        return GetAllLocalKeysFlow(
            repository.localDataSource.getKeys(),
            repository
        )

    }

    /**
     * The cached data is ignored, so an empty cache still gets false when fetch is false.
     */
    override fun shouldFetch(data: List<Key>?) = fetch

    /**
     * The checks run in order: isAwaKey wins over a non-empty code, and the full list is requested
     * only for an empty code with the flag off. These parameters shadow the properties, which
     * getCodeKey and getAwaKey return.
     */
    override suspend fun createCall(codeKey: String, isAwaKey: Boolean) =
        when {
            isAwaKey -> repository.remoteDataSourceMDE.getAwaKeys()
            codeKey.isNotEmpty() -> repository.remoteDataSourceMDE.getNewKey(codeKey)
            else -> repository.remoteDataSourceMDE.getKeys()
        }

    override fun getCodeKey(): String = codeKey

    override fun getAwaKey(): Boolean = isAwaKey

    /**
     * All stored Awa keys are dropped first, so after the loop the stored Awa set matches this
     * response; each key takes only mqtt and text from its dto.
     */
    override suspend fun onReceivedGetAwaKey(data: List<KeyDto>) {
        Timber.e("onReceivedGetAwaKey")
        repository.localDataSource.deleteKeysAwa()
        data.map {
            val key = it.toKey(null, null, null, null, null, it.mqtt, it.text, null, true)
            // Index 0 means unassigned and takes lastKeyIndex, which is then bumped, e.g.
            // lastKeyIndex 4 gives 4 and then 5 for two such keys. Otherwise the dto's own
            // indexNumber is used, falling back to lastKeyIndex without bumping it.
            when (key.indexNumber) {
                0 -> {
                    key.indexNumber = repository.lastKeyIndex
                    repository.lastKeyIndex++
                }
                else -> {
                    key.indexNumber = it.indexNumber?.toInt() ?: repository.lastKeyIndex
                }
            }
            // Each key is inserted as soon as it is built, so a failure partway leaves the earlier
            // keys stored and the old Awa keys gone.
            repository.localDataSource.insertKeys(
                listOf(
                    key.toKeyEntity(null, null, null, null, 0, null, it.mqtt, it.text, true, it.uid)
                )
            )
        }
    }

    override suspend fun onReceivedGetNewKey(data: List<KeyDto>) {
        // The iterators are read once per batch, and iter points at the next one not yet handed
        // out.
        val iterators = repository.localDataSource.getIterators()
        var iter = 0
        Timber.e("saveNewKey")
        // Unlike saveCallResult, the highest index comes from the stored keys, so new keys are
        // numbered after the existing ones.
        var maxIndex = with(repository) { localDataSource.getLocalKeys().getMaxIndexKeyEntity() }
        data.map { keyDto ->
            // A key without a code stops processing of the remaining keys
            if (keyDto.code == "") return
            // A null code passes the check above and is sent as an empty string in the option
            // requests.
            val code = keyDto.code ?: ""
            val optionDto = keyDto.options
            var dealerDto: DealerDto? = null
            var providerDto: ProviderDto? = null
            var dKeyDto: DKeyDto? = null
            var accessDto: AccessDto? = null
            var bluetoothDto: BluetoothDto? = null
            var mqttParamsDto: MqttDto? = null
            var qr: String? = null

            var result: GetOptionResponse? = null

            // The request is made only when promo mentions dealer. also stores the response in
            // result, and the != null test is what makes the !! reads below hold. The provider and
            // Dkey blocks reuse and overwrite result the same way.
            if (
                keyDto.promo?.contains("dealer") == true &&
                repository.remoteDataSourceMDE.getDataOption(
                    option = "dealer",
                    code = code
                ).also {
                    result = it
                } != null
            ) {
                dealerDto = result!!.option?.dealer
                // The image URL passed here can be null when the response carries no dealer.
                repository.getAdFiles(result!!.option?.dealer?.imageUrl)
            }

            if (
                keyDto.promo?.contains("provider") == true &&
                repository.remoteDataSourceMDE.getDataOption(
                    option = "provider",
                    code = code
                ).also {
                    result = it
                } != null
            ) {
                providerDto = result!!.option?.provider
                repository.getAdFiles(result!!.option?.provider?.imageUrl)
            }

            if (
                keyDto.promo?.contains("Dkey") == true &&
                repository.remoteDataSourceMDE.getDataOption(
                    option = "Dkey",
                    code = code
                ).also {
                    result = it
                } != null
            ) {
                dKeyDto = result!!.option?.dKey
                repository.getAdFiles(result!!.option?.dKey?.imageUrl)
            }

            // The access, ble and mqtt options are requested only when listed in options; a null
            // response leaves that field null and the key is still built.
            if (optionDto?.contains("access") == true) {
                accessDto = repository.remoteDataSourceMDE.getDataOption(
                    option = "access",
                    code = code
                )?.option?.access
            }

            if (optionDto?.contains("ble") == true) {
                bluetoothDto = repository.remoteDataSourceMDE.getDataOption(
                    option = "ble",
                    code = code
                )?.option?.bluetooth
            }

            if (optionDto?.contains("mqtt") == true) {
                mqttParamsDto = repository.remoteDataSourceMDE.getDataOption(
                    option = "mqtt",
                    code = code
                )?.option?.mqtt
            }

            // The QR value is copied from codeMP without a request.
            if (optionDto?.contains("qr") == true) {
                qr = keyDto.codeMP
            }

            // info receives the option's mqtt value and mqtt receives its topic, the same mapping
            // as in saveCallResult.
            val key = keyDto.toKey(
                dealer = dealerDto,
                provider = providerDto,
                dKey = dKeyDto,
                access = accessDto,
                bluetooth = bluetoothDto,
                info = mqttParamsDto?.mqtt,
                mqtt = mqttParamsDto?.topic,
                qrCode = qr
            )

            // Only keys that pass the checksum are written, in place of the stored rows for codeKey;
            // a failing key leaves those rows as they were.
            if (repository.getChecksumForKey(key)) {
                // Rows are deleted by the constructor codeKey, not keyDto.code, so each passing
                // key in the batch first clears the rows stored under that same code.
                repository.localDataSource.deleteKeyByCodeKey(codeKey = codeKey)
                if (key.indexNumber == 0) {
                    // Index 0 means unassigned. maxIndex advances with each unassigned key in this
                    // batch, e.g. a max of 4 gives 5, then 6.
                    key.indexNumber = ++maxIndex
                }
                // Partner rows are written only for a non-empty title, access only for a non-empty
                // type, and Bluetooth only for a non-empty uuidOpenKey; the key row below still
                // records their ids.
                key.dealer?.let {
                    if (it.title != "") {
                        repository.localDataSource.insertPartner(it.toPartnerEntity())
                    }
                }
                key.provider?.let {
                    if (it.title != "") {
                        repository.localDataSource.insertPartner(it.toPartnerEntity())
                    }
                }
                key.dKey?.let {
                    if (it.title != "") {
                        repository.localDataSource.insertPartner(it.toPartnerEntity())
                    }
                }
                key.access?.let {
                    if (it.type != "") {
                        repository.localDataSource.insertAccess(it.toAccessEntity())
                    }
                }
                key.bluetooth?.let {
                    if (it.uuidOpenKey != "") {
                        repository.localDataSource.insertKeyBluetooth(it.toBluetoothEntity())
                    }
                }

                // Iterators go out in order, only to keys that pass the checksum, and 0 is used
                // once they run out, e.g. iterators [3, 7] and three keys give 3, 7, 0.
                val iteratorDb = if (iterators.isNotEmpty() && iter < iterators.size) {
                    iterators[iter++].toInt()
                } else {
                    0
                }
                repository.localDataSource.insertKeys(
                    listOf(
                        key.toKeyEntity(
                            dealerId = key.dealer?.id,
                            providerId = key.provider?.id,
                            dKeyId = key.dKey?.id,
                            bluetoothId = key.bluetooth?.id,
                            adIterator = iteratorDb,
                            accessId = key.access?.id,
                            mqtt = mqttParamsDto?.topic,
                            info = mqttParamsDto?.mqtt
                        )
                    )
                )
                // An update is reported for each stored key, tagged with codeKey.
                repository.remoteDataSourceMDE.gotUpdate("getNewKey_$codeKey")
            }
        }
    }

    /**
     * Rebuilds the non-Awa key set from a full response, returning true once it is written and
     * false on an update error.
     */
    override suspend fun saveCallResult(data: List<KeyDto>, warning: String?): Boolean {

        // A warning is added to the collected warnings, while no warning clears all of them except
        // broadcastWarning.
        if (warning != null) {
            repository.collectNewWarnings(warning)
        } else {
            val broadcastWarning =
                repository.userManager.mapOfWarnings["broadcastWarning"]

            val oldMap = repository.userManager.mapOfWarnings.toMutableMap()

            oldMap.clear()
            // This entry is written even when it was absent, so the map then holds
            // broadcastWarning mapped to null.
            oldMap["broadcastWarning"] = broadcastWarning

            repository.userManager.mapOfWarnings = oldMap
        }

        val iterators = repository.localDataSource.getIterators()

        var iter = 0
        // The highest index comes from the received list, not from stored rows, which are about to
        // be deleted.
        var maxIndex = with(repository) { data.getMaxIndexKey() }

        // Options for every key are fetched before anything is deleted.
        val keysWithOptions = repository.getOptionsForAllKeys(
            data = data,
            isAwaKey = isAwaKey
        )

        Timber.e("ErrorKey ${repository.errorDuringUpdateKeys}")

        // On an update error this returns before any delete, so the stored keys, partners, access
        // and Bluetooth rows stay as they were, and the update is not reported as checked.
        if (repository.errorDuringUpdateKeys)
            return false

        // Awa keys survive, while the access, partner and Bluetooth tables are emptied in full
        // before they are refilled.
        repository.localDataSource.deleteKeysWithoutAwa()
        repository.localDataSource.deleteAccess()
        repository.localDataSource.deletePartners()
        repository.localDataSource.deleteKeyBluetooth()

        keysWithOptions.map {
            val key = it.key.toKey(
                it.dealer,
                it.provider,
                it.dKey,
                it.bluetooth,
                it.access,
                it.mqttParams?.mqtt,
                it.mqttParams?.topic,
                it.qrCode
            )

            // Unassigned keys continue from the highest received index, e.g. a maximum of 4 gives
            // 5, then 6.
            if (key.indexNumber == 0) {
                key.indexNumber = ++maxIndex
            }
            key.dealer?.let { partner ->
                if (partner.title != "") {
                    repository.localDataSource.insertPartner(partner.toPartnerEntity())
                }
            }
            key.provider?.let { partner ->
                if (partner.title != "") {
                    repository.localDataSource.insertPartner(partner.toPartnerEntity())
                }
            }
            key.dKey?.let { partner ->
                if (partner.title != "") {
                    repository.localDataSource.insertPartner(partner.toPartnerEntity())
                }
            }
            key.access?.let { access ->
                if (access.type != "") {
                    repository.localDataSource.insertAccess(access.toAccessEntity())
                }
            }
            key.bluetooth?.let { bluetooth ->
                if (bluetooth.uuidOpenKey != "") {
                    repository.localDataSource.insertKeyBluetooth(bluetooth.toBluetoothEntity())
                }
            }

            // The same iterator rule applies here: each key uses one iterator in order, and 0 is
            // used after the list runs out.
            val iteratorDb = if (iterators.isNotEmpty() && iter < iterators.size) {
                iterators[iter++].toInt()
            } else {
                0
            }

            repository.localDataSource.insertKeys(
                listOf(
                    key.toKeyEntity(
                        dealerId = key.dealer?.id,
                        providerId = key.provider?.id,
                        dKeyId = key.dKey?.id,
                        bluetoothId = key.bluetooth?.id,
                        adIterator = iteratorDb,
                        accessId = key.access?.id,
                        mqtt = it.mqttParams?.topic,
                        info = it.mqttParams?.mqtt
                    )
                )
            )
            // Each pass sets the same value, so it ends as the key count plus one, e.g. 3 keys
            // give 4. An empty list leaves it unchanged. onReceivedGetAwaKey uses this value to
            // number unassigned Awa keys.
            repository.lastKeyIndex = keysWithOptions.size + 1
        }
        return true
    }

    /**
     * A fixed label naming this resource's data type.
     */
    override fun getType(): String = "Key"

}
