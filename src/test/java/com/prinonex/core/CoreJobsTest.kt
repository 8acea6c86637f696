/*
 * Exercises the core layer end to end under Robolectric: each test builds a CoreGraph on the
 * application context and drives use cases and repositories against the server at Backend.url,
 * whose per-number state StubServer exposes. signIn registers a phone, reads the code StubServer
 * recorded for it, verifies that code and logs the user in. Most tests need that order before
 * syncKeys, which fetches servers and then waits for a non-empty key list. Result.data turns any
 * error into an AssertionError, so a failed call stops the test at that step. Each test signs in
 * with its own number, so state kept per number does not carry between tests.
 */
package com.prinonex.core

import android.content.Context
import android.net.ConnectivityManager
import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.data.local.entity.NotificationEntity
import com.prinonex.core.data.repository.NotificationRepositoryImpl
import com.prinonex.core.data.repository.OptionsRepositoryImpl
import com.prinonex.core.domain.entity.Cache
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Phone
import com.prinonex.core.domain.usecase.key.CheckCriticalUseCase
import com.prinonex.core.domain.usecase.key.CheckIfServerWorkUseCase
import com.prinonex.core.domain.usecase.key.GetKeysUseCase
import com.prinonex.core.domain.usecase.key.GotUpdateUseCase
import com.prinonex.core.domain.usecase.key.RequestUpdateUseCase
import com.prinonex.core.domain.usecase.key.SendLogsUseCase
import com.prinonex.core.domain.usecase.key.UnlockTargetUseCase
import com.prinonex.core.domain.usecase.login.AddTokenForVoipPushUseCase
import com.prinonex.core.domain.usecase.login.GetServersUseCase
import com.prinonex.core.domain.usecase.login.RegisterPhoneUseCase
import com.prinonex.core.domain.usecase.login.VerifyPasswordUseCase
import com.prinonex.core.domain.usecase.notifications.GetNotificationsUseCase
import com.prinonex.core.domain.usecase.notifications.SetDownloadedNotificationUseCase
import com.prinonex.core.util.CacheManager
import java.io.File
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val graph = CoreGraph(context)

    /**
     * Unwraps a Result: an Error becomes an AssertionError whose cause is the original exception,
     * and any other value is cast to Success.
     */
    private fun <T> Result<T>.data(): T {
        if (this is Result.Error) throw AssertionError("expected success", exception)
        return (this as Result.Success).data
    }

    /**
     * The order matters: the code exists in StubServer.codes only after registration, and getValue
     * throws NoSuchElementException if none was recorded. The token from sendPinDto is stored by
     * login and used by every later authenticated call.
     */
    private suspend fun signIn(number: String): Phone {
        // Always uses the first country from countriesHolder, which throws if that list is empty.
        val phone = Phone(number, graph.countriesHolder.countries[0])
        RegisterPhoneUseCase(graph.loginRepository)(phone.normalized).data()
        val code = StubServer.codes.getValue(phone.normalized)
        val token = VerifyPasswordUseCase(graph.loginRepository)(phone.normalized, code).data().sendPinDto!!.token
        graph.userManager.login(phone, token)
        return phone
    }

    /**
     * GetServersUseCase runs first; the full-sync test shows it stores Backend.url as
     * userManager.cmdc. The key flow's Loading and Error emissions are skipped, and the first
     * Success with a non-empty list is taken; after 20 s withTimeout throws instead.
     */
    private suspend fun syncKeys(): List<Key> {
        GetServersUseCase(graph.loginRepository)().data()
        return withTimeout(20_000) {
            GetKeysUseCase(graph.keyRepository)(shouldFetch = true)
                .filterIsInstance<Resource.Success<List<Key>>>().first { it.data.isNotEmpty() }.data
        }
    }

    @Test
    fun loginRequestsACodeAndSignsInWithIt() = runBlocking<Unit> {
        val phone = signIn("9001110001")

        assertEquals(phone.normalized, graph.userManager.phone.normalized)
        // A push token can be registered only because signIn stored a valid token.
        AddTokenForVoipPushUseCase(graph.loginRepository)("push-token").data()
    }

    @Test
    fun aWrongCodeIsRefused() = runBlocking<Unit> {
        val phone = Phone("9001110002", graph.countriesHolder.countries[0])
        RegisterPhoneUseCase(graph.loginRepository)(phone.normalized).data()

        // A code other than the recorded one comes back as Result.Error rather than as a thrown
        // exception.
        val result = VerifyPasswordUseCase(graph.loginRepository)(phone.normalized, "000000x")
        assertTrue(result is Result.Error)
    }

    @Test
    fun fullSyncStoresServersKeysAndOptions() = runBlocking<Unit> {
        signIn("9001110003")
        // After sign-in the update list must include all three names; the !! operators fail the
        // test if result or updateList is null.
        val updates = RequestUpdateUseCase(graph.keyRepository)(true).data().result!!.updateList!!
        assertTrue(updates.containsAll(listOf("getServers", "getKey", "getAllOptions")))

        val keys = syncKeys()

        // Trailing slashes are removed from both sides so that "x/" and "x" compare equal.
        assertEquals(Backend.url.removeSuffix("/"), graph.userManager.cmdc.removeSuffix("/"))
        assertEquals(setOf("1001", "1002"), keys.map { it.code }.toSet())
        // The synced key codes must also be the ones persisted locally.
        assertEquals(keys.map { it.code }.toSet(), graph.localDataSource.getLocalKeys().map { it.code }.toSet())
        // Options are read through a repository built directly on the graph's data sources, with
        // the same wait for a non-empty Success as syncKeys.
        val options = withTimeout(20_000) {
            OptionsRepositoryImpl(graph.localDataSource, graph.remoteDataSourceMDE).getAllOptions(true)
                .filterIsInstance<Resource.Success<List<com.prinonex.core.domain.entity.Option>>>().first { it.data.isNotEmpty() }
        }
        assertTrue(options.data.isNotEmpty())
        GotUpdateUseCase(graph.keyRepository)("getKey").data()
    }

    @Test
    fun theServerListIsStoredThoughTheAnswerCarriesNoCriticalValue() = runBlocking<Unit> {
        val phone = signIn("9001110008")
        // Clears the critical value StubServer returns for this number; the server list must still
        // be stored.
        StubServer.critical[phone.normalized] = ""

        GetServersUseCase(graph.loginRepository)().data()

        assertEquals(Backend.url.removeSuffix("/"), graph.userManager.cmdc.removeSuffix("/"))
    }

    // Rule: a cached clip past its period is deleted, and only its own notification is marked not downloaded.
    @Test
    fun anExpiredClipIsDeletedAndOnlyItsNotificationMarkedNotDownloaded() = runBlocking<Unit> {
        val notifications = NotificationRepositoryImpl(graph.localDataSource, graph.remoteDataSourceLServers)
        val archive = File(context.cacheDir, "VideoArchive").apply { mkdirs() }
        // Two videoArchive notifications, ids 1 and 2, are both stored with download = true; each
        // body names a 10-byte file in the archive directory.
        listOf(1 to "old.mp4", 2 to "new.mp4").forEach { (id, name) ->
            graph.localDataSource.insertNotificationToBase(
                NotificationEntity(id, "videoArchive", """{"nameFile":"$name"}""", "10:00", "01.12.2026", true, true))
            archive.resolve(name).writeBytes(ByteArray(10))
        }
        // Only old.mp4 is aged, set back 3 × 86,400,000 ms, three days.
        archive.resolve("old.mp4").setLastModified(System.currentTimeMillis() - 3 * 86_400_000L)
        graph.userManager.cacheSettings = Cache(0, java.time.LocalDate.now().toString())

        CacheManager(context, graph.userManager, GetNotificationsUseCase(notifications), SetDownloadedNotificationUseCase(notifications))
            .wipeCacheByDate(listOf(archive))

        assertEquals(listOf("new.mp4"), archive.list()!!.toList())
        // Notification 1, whose body names the deleted old.mp4, flips to false; notification 2
        // stays true.
        assertEquals(mapOf(1 to false, 2 to true), graph.localDataSource.getNotifications().associate { it.id to it.download })
    }

    @Test
    fun aKeyAlteredAfterTheServerSignedItFailsTheCrcCheck() = runBlocking<Unit> {
        signIn("9001110004")
        val key = syncKeys().first()

        assertTrue(graph.keyRepository.getChecksumForKey(key))
        // Appending to address alone makes the check fail, so address is among the fields the
        // checksum covers.
        assertFalse(graph.keyRepository.getChecksumForKey(key.copy(address = key.address + " 2")))
    }

    @Test
    fun openingADoorGoesThroughTheControllerAndIsLogged() = runBlocking<Unit> {
        signIn("9001110005")
        val key = syncKeys().first()

        CheckIfServerWorkUseCase(graph.keyRepository)().data()
        UnlockTargetUseCase(graph.keyRepository)(key).data()
        // The same key with a changed info field is refused.
        assertTrue(UnlockTargetUseCase(graph.keyRepository)(key.copy(info = "other")) is Result.Error)

        // getLogs is a flow, and its first emission must already hold the request logged by the
        // unlock.
        assertTrue(graph.localDataSource.getLogs().first().any { it.event == "openDoor-req" })
        SendLogsUseCase(graph.keyRepository)().data()
    }

    @Test
    fun criticalCodesReachCriticalityHandling() = runBlocking<Unit> {
        signIn("9001110006")
        CheckCriticalUseCase(graph.keyRepository)().data()

        // Keeps the phone but replaces the token, so the next check is refused.
        graph.userManager.login(graph.userManager.phone, "stale-token")
        assertTrue(CheckCriticalUseCase(graph.keyRepository)() is Result.Error)
        // Suspends until criticalData emits an item with critical "12", and fails after 5 s if it
        // never does.
        withTimeout(5_000) { graph.criticalityHandling.criticalData.first { it?.critical == "12" } }
    }

    @Test
    fun withoutANetworkTheCallFailsWithNoInternet() = runBlocking<Unit> {
        signIn("9001110007")
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // Clears the active network's capabilities so the device appears to have no connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)

        val result = CheckCriticalUseCase(graph.keyRepository)()

        // The cast fails the test if the call succeeded; otherwise the error message must be the
        // localized no-connection string.
        assertEquals(context.getString(R.string.no_internet_connection), (result as Result.Error).exception.message)
    }
}
