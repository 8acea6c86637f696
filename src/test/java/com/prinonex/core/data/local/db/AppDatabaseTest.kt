/*
 * Checks the Room DAOs of AppDatabase against an in-memory database created for each test instance
 * and closed in @After. allowMainThreadQueries lets runBlocking call the DAO methods directly on
 * the test thread. The key and notification helpers fix every field except code, index, the awa
 * flag, id and date, so each test varies only what it checks. Each test writes through one DAO and
 * reads the rows back through plain queries, lookups and flows, taking only the first emission of
 * each flow.
 */
package com.prinonex.core.data.local.db

import androidx.room.Room
import com.prinonex.core.data.local.entity.KeyEntity
import com.prinonex.core.data.local.entity.NotificationEntity
import com.prinonex.core.data.local.entity.OptionsEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /**
     * Because the database is in memory, no rows outlive the test instance.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    private fun key(code: String, index: Int, awa: Boolean = false) = KeyEntity(
        code = code, title = "Door $code", icon = "1", color = "#FF0000", mqtt = "m", address = "Street 1",
        info = "", qrCodeNumber = "0", dealerId = null, providerId = null, dKeyId = null, bluetoothId = null,
        adIterator = 0, accessId = null, expirationDate = "2030-01-01", indexNumber = index, typeKey = "1",
        isMasterKey = "0", codeMp = "mp$code", options = null, promo = null, optionsAvailable = null, crc = null,
        maxCountForwards = null, specialAccess = null, roomNumber = null, link = null, isAwaKey = awa, uid = "uid$code"
    )

    private fun notification(id: Int, date: String) =
        NotificationEntity(id, "text", "body $id", "10:00", date, viewed = false, download = null)

    @Test
    fun keysAreStoredReorderedAndReadBack() = runBlocking {
        val keyDao = db.keyDao()
        keyDao.insertKeys(listOf(key("A", 0), key("B", 1, awa = true)))
        // Moves A from index 0 to 5; B keeps index 1, as the map on the next line expects.
        keyDao.updateKeyIndex(5, "A")

        assertEquals(mapOf("A" to 5, "B" to 1), keyDao.getKeys().first().associate { it.code to it.indexNumber })
        assertEquals(key("B", 1, awa = true), keyDao.getKeyByCodeMp("mpB"))
        assertEquals("A", keyDao.getKeyByUid("uidA")?.code)
        // An unknown code makes the flow emit null rather than fail.
        assertNull(keyDao.getKey("missing").first())
    }

    @Test
    fun deletingKeysKeepsAwaKeysApartFromTheOthers() = runBlocking {
        val keyDao = db.keyDao()
        keyDao.insertKeys(listOf(key("A", 0), key("B", 1, awa = true)))

        // Only A, with awa false, is removed; B survives until deleteKeysAwa, which leaves the
        // table empty.
        keyDao.deleteKeysWithoutAwa()
        assertEquals(listOf("B"), keyDao.getLocalKeys().map { it.code })
        keyDao.deleteKeysAwa()
        assertEquals(emptyList<KeyEntity>(), keyDao.getLocalKeys())
    }

    @Test
    fun notificationsAreStoredNewestFirstAndMarkedViewed() = runBlocking {
        val notificationDao = db.notificationDao()
        notificationDao.insertNotification(notification(1, "2026-01-01"))
        notificationDao.insertNotification(notification(2, "2026-02-01"))
        notificationDao.updateNotificationCheck(1, true)
        notificationDao.updateNotificationBodyById(2, "new body")

        // Notification 2 carries the later date string, so it is read first.
        assertEquals(listOf(2, 1), notificationDao.getNotificationById().map { it.id })
        assertEquals("new body", notificationDao.getNotificationById().first().body)
        // After 1 is marked viewed, only 2 counts as not viewed, which gives 1.
        assertEquals(1, notificationDao.getNonViewedNotifications())
        // Sorted because the query's order is not part of what is checked.
        assertEquals(listOf(1, 2), notificationDao.getNotificationIdsByFields("text").sorted())

        notificationDao.deleteNotificationById(2)
        assertEquals(listOf(1), notificationDao.getNotificationIds())
    }

    @Test
    fun optionsAreStoredAndFoundByType() = runBlocking {
        val optionDao = db.optionsDao()
        optionDao.insertOptions(listOf(OptionsEntity(1, "ble", "Bluetooth", "on.png", "off.png"), OptionsEntity(2, "mqtt", null, null, null)))
        // Replaces row 2 by its id of 2, filling text and the first icon while the last field
        // stays null.
        optionDao.updateOptions(OptionsEntity(2, "mqtt", "Server", "a.png", null))

        assertEquals("Bluetooth", optionDao.getOptionByType("ble")?.text)
        assertEquals(setOf("Bluetooth", "Server"), optionDao.getAllOptions().first().map { it.text }.toSet())
        assertNull(optionDao.getOptionByType("none"))
        optionDao.deleteAllOptions()
        assertEquals(0, optionDao.getLocalOptions().size)
    }
}
