/*
 * Puts nine DAOs behind one injected singleton, so callers reach keys, logs, partners, Bluetooth
 * records, access records, broadcasts, parent keys, notifications and options through a single
 * object. Most methods pass straight through to one DAO call: Flow-returning reads hand back
 * streams, while List- or entity-returning ones give one result. A few writes catch any exception
 * and only log it through Timber, so their callers never see the failure. deleteKeyByCodeKey is
 * the one multi-step operation: it reads a key first and then removes the records in other tables
 * that the key points to.
 */
package com.prinonex.core.data.local.source

import com.prinonex.core.data.local.dao.AccessDao
import com.prinonex.core.data.local.dao.BluetoothDao
import com.prinonex.core.data.local.dao.BroadcastDao
import com.prinonex.core.data.local.dao.KeyDao
import com.prinonex.core.data.local.dao.LogDao
import com.prinonex.core.data.local.dao.NotificationDao
import com.prinonex.core.data.local.dao.OptionDao
import com.prinonex.core.data.local.dao.ParentKeyDao
import com.prinonex.core.data.local.dao.PartnerDao
import com.prinonex.core.data.local.entity.AccessEntity
import com.prinonex.core.data.local.entity.BluetoothEntity
import com.prinonex.core.data.local.entity.BroadcastEntity
import com.prinonex.core.data.local.entity.KeyEntity
import com.prinonex.core.data.local.entity.LogEntity
import com.prinonex.core.data.local.entity.NotificationEntity
import com.prinonex.core.data.local.entity.OptionsEntity
import com.prinonex.core.data.local.entity.ParentKeyEntity
import com.prinonex.core.data.local.entity.PartnerEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

@Singleton
class LocalDataSource @Inject constructor(
    private val keyDao: KeyDao,
    private val logDao: LogDao,
    private val partnerDao: PartnerDao,
    private val bluetoothDao: BluetoothDao,
    private val accessDao: AccessDao,
    private val broadcastDao: BroadcastDao,
    private val notificationDao: NotificationDao,
    private val parentKeyDao: ParentKeyDao,
    private val optionsDao: OptionDao
) {

    fun getKeys(): Flow<List<KeyEntity>> = keyDao.getKeys()

    fun getLocalKeys(): List<KeyEntity> = keyDao.getLocalKeys()

    fun getKey(code: String): Flow<KeyEntity?> = keyDao.getKey(code)

    suspend fun getKeyByCode(code: String): KeyEntity? = keyDao.getKeyByCode(code)

    suspend fun getKeyByCodeMp(codeMp: String): KeyEntity? = keyDao.getKeyByCodeMp(codeMp)

    fun getForPhotoCall(codeMp: String): KeyEntity? = keyDao.getKeyForPhotoCall(codeMp)

    /**
     * Any exception from the DAO is logged and not rethrown, so the caller carries on as if the
     * insert had succeeded.
     */
    suspend fun insertKeys(keys: List<KeyEntity>) {
        try {
            keyDao.insertKeys(keys)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Failures are logged and not rethrown, as in insertKeys.
     */
    suspend fun updateKey(key: KeyEntity) {
        try {
            keyDao.updateKey(key)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Not suspend, so the DAO call runs directly on whatever thread calls this method.
     */
    fun updateKeyIterator(adIterator: Int, code: String) {
        keyDao.updateKeyIterator(adIterator, code)
    }

    // Deletes the key and then the Bluetooth, partner and access records linked to it.
    suspend fun deleteKeyByCodeKey(codeKey: String) {
        // The key is read before anything is deleted so that its linked ids are still available
        // once its row is gone.
        val key = keyDao.getKeyByCode(codeKey)
        val bluetoothId = key?.bluetoothId
        val dKeyId = key?.dKeyId
        val providerId = key?.providerId
        val dealerId = key?.dealerId
        val accessId = key?.accessId

        // An unknown code deletes nothing at all, not even linked records, because every linked id
        // comes from the key row.
        if (key == null) return

        keyDao.deleteKeyByCodeKey(codeKey)

        // Each linked record is deleted only when the key holds a non-null id for it. For example,
        // a key with bluetoothId 5, dealerId 9 and the other ids null removes the key, Bluetooth
        // record 5 and partner 9.
        bluetoothId?.let { bluetoothDao.deleteBluetoothKeyByCode(it) }
        // dKeyId, providerId and dealerId all point into the partner table, so up to three partner
        // rows go with one key.
        dKeyId?.let { partnerDao.deletePartnerByCode(it) }
        providerId?.let { partnerDao.deletePartnerByCode(it) }
        dealerId?.let { partnerDao.deletePartnerByCode(it) }
        accessId?.let { accessDao.deleteAccessByCode(it) }
    }

    suspend fun deleteBroadcastByCodeKey(codeKey: String) {
        broadcastDao.deleteBroadcastByCode(codeKey)
    }

    /**
     * The arguments are handed to the DAO in the opposite order, index first and then code.
     */
    fun updateKeyOrder(code: String, index: Int) {
        keyDao.updateKeyIndex(index, code)
    }

    suspend fun deleteKeys() {
        keyDao.deleteAllKeys()
    }

    suspend fun deleteKeysWithoutAwa() {
        keyDao.deleteKeysWithoutAwa()
    }

    suspend fun deleteKeysAwa() {
        keyDao.deleteKeysAwa()
    }

    fun getIterators(): List<Int> {
        return keyDao.getIterators()
    }

    fun getKeyByUid(uid: String): KeyEntity? {
        return keyDao.getKeyByUid(uid)
    }

    fun getLogs(): Flow<List<LogEntity>> = logDao.getLogs()

    suspend fun deleteLogs() {
        logDao.deleteLogs()
    }

    suspend fun insertLog(log: LogEntity) {
        logDao.insert(log)
    }

    suspend fun insertPartner(partnerEntity: PartnerEntity) {
        partnerDao.insert(partnerEntity)
    }

    suspend fun deletePartners() {
        try {
            partnerDao.deleteAllPartners()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The partner id is forwarded to the DAO's getPartnerByKeyId as it is.
     */
    fun getPartnerById(partnerId: Int): Flow<PartnerEntity?> =
        partnerDao.getPartnerByKeyId(partnerId)

    /**
     * Matches on five fields: partner, title, linkKey, linkImage and imageUrl.
     */
    private fun getPartnersIdsByFields(partnerEntity: PartnerEntity): List<Int> =
        partnerDao.getPartnersIdsByFields(
            partnerEntity.partner,
            partnerEntity.title,
            partnerEntity.linkKey,
            partnerEntity.linkImage,
            partnerEntity.imageUrl,
        )

    /**
     * Returns null when no row matches. With more than one match it logs a warning and still
     * returns the first id, so ids [4, 7] give 4.
     */
    private fun getPartnerIdByFields(partnerEntity: PartnerEntity): Int? {
        val list = getPartnersIdsByFields(partnerEntity).toList()

        if (list.isEmpty()) return null
        if (list.size != 1) {
            Timber.e("WARNING: Partners duplicate! ${partnerEntity.title}}")

        }
        return list[0]
    }

    suspend fun insertKeyBluetooth(bluetoothEntity: BluetoothEntity) {
        bluetoothDao.insertKeysBluetooth(bluetoothEntity)
    }

    suspend fun deleteKeyBluetooth() {
        try {
            bluetoothDao.deleteAllKeysBluetooth()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun getKeysBleById(code: Int): Flow<BluetoothEntity?> =
        bluetoothDao.getKeyBluetoothByID(code)

    fun getAccessById(code: Int): Flow<AccessEntity> =
        accessDao.getAccessById(code)

    suspend fun insertAccess(accessEntity: AccessEntity) {
        accessDao.insertAccess(accessEntity)
    }

    suspend fun deleteAccess() {
        accessDao.deleteAccess()
    }

    /**
     * Same rule as getPartnerIdByField, applied to access records matched on type, time and
     * message: empty gives null, and duplicates are logged while the first id is returned.
     */
    private fun getAccessIdByField(type: String, time: String, message: String): Int? {
        val list = accessDao.getAccessIdsByFields(type, time, message)

        if (list.isEmpty()) return null
        if (list.size != 1) {
            Timber.e("WARNING: Partners duplicate! ${message}}")
        }
        return list[0]
    }

    fun getBroadcasts(): Flow<List<BroadcastEntity>> = broadcastDao.getBroadcasts()

    fun getBroadcastsFromBd(): List<BroadcastEntity> = broadcastDao.getBroadcastsFromBd()

    fun getLocalBroadcasts(): List<BroadcastEntity> = broadcastDao.getLocalBroadcasts()

    /**
     * The return type is non-null, unlike the nullable lookups by codeMp below.
     */
    fun getBroadcast(code: String): BroadcastEntity = broadcastDao.getBroadcast(code)

    suspend fun insertBroadcasts(broadcasts: List<BroadcastEntity>) {
        broadcastDao.insertBroadcasts(broadcasts)
    }

    suspend fun updateBroadcast(broadcast: BroadcastEntity) {
        broadcastDao.updateBroadcast(broadcast)
    }

    /**
     * As with updateKeyOrder, the DAO receives the new index before the code.
     */
    fun updateBroadcastOrder(code: String, newIndex: Int) {
        broadcastDao.updateBroadcastOrder(newIndex, code)
    }

    suspend fun deleteBroadcasts(){
        broadcastDao.deleteAllBroadcasts()
    }

    /**
     * Returns a single String rather than the entity; getBroadcastFullByCodeMp returns the whole
     * row for the same code.
     */
    fun getBroadcastByCodeMp(code: Int): String? = broadcastDao.getBroadcastByCodeMp(code)

    fun getBroadcastFullByCodeMp(code: Int): BroadcastEntity? = broadcastDao.getBroadcastFullByCodeMp(code)

    fun getParentKeys(): Flow<List<ParentKeyEntity>> = parentKeyDao.getParentKeys()

    fun getParentKeysById(code: String): List<ParentKeyEntity> = parentKeyDao.getParentKeysById(code)

    suspend fun getParentKeyByCode(codeParentKey: String): ParentKeyEntity? = parentKeyDao.getParentKeyByCode(codeParentKey)

    suspend fun insertParentKeys(parentKeyEntity: List<ParentKeyEntity>) {
        parentKeyDao.insertParentKeys(parentKeyEntity)
    }

    fun deleteAllParentKeys() {
        parentKeyDao.deleteAllParentKeys()
    }

    fun getParentKeyByNumberPhone(childNumber: String): ParentKeyEntity? = parentKeyDao.getParentKeyByNumberPhone(childNumber)

    fun getLocalParentKeys(): List<ParentKeyEntity> = parentKeyDao.getLocalParentKeys()

    suspend fun deleteAllNotifications() {
        notificationDao.deleteAllNotifications()
    }

    suspend fun insertNotificationToBase(notification: NotificationEntity) {
        notificationDao.insertNotification(notification)
    }

    fun getIdNotificationByType(type: String): List<Int> = notificationDao.getNotificationIdsByFields(type)

    /**
     * Forwards the id and flag to the DAO's updateDownloadedArchive, so the flag can be set either
     * way.
     */
    fun setDownloadedNotification(notifyId: Int, download: Boolean) {
        notificationDao.updateDownloadedArchive(notifyId, download)
    }

    /**
     * Takes no id and returns the whole list from the DAO's getNotificationById.
     */
    fun getNotifications(): List<NotificationEntity> = notificationDao.getNotificationById()

    suspend fun getAllNotificationIds(): List<Int> = notificationDao.getNotificationIds()

    /**
     * Always passes true, so this method can only mark a notification as viewed, never unmark it.
     */
    suspend fun updateViewNotification(notificationId: Int) {
        notificationDao.updateNotificationCheck(notificationId,true)
    }

    /**
     * Returns the DAO's count as an Int, not the notifications themselves.
     */
    fun getNonViewedNotifications(): Int = notificationDao.getNonViewedNotifications()

    fun deleteNotificationById(id: Int) {notificationDao.deleteNotificationById(id)}

    fun getSizeNotifications():Int{
        return notificationDao.getNotificationsSize()
    }

    /**
     * Parameters arrive as body then id but are passed to the DAO as id then body.
     */
    fun updateNotificationBodyByID(body: String, id: Int){notificationDao.updateNotificationBodyById(id, body)}

    /**
     * Hands the whole list to the DAO in one call; conflict handling is left to the DAO.
     */
    suspend fun insertOptions(options: List<OptionsEntity>) {optionsDao.insertOptions(options)}

    fun getAllOptions(): Flow<List<OptionsEntity>> = optionsDao.getAllOptions()

    suspend fun getLocalOptions(): List<OptionsEntity> = optionsDao.getLocalOptions()

    suspend fun deleteAllOptions() {optionsDao.deleteAllOptions()}

}
