/*
 * Feeds push payloads, built as Firebase delivers them, into a PushService and checks what
 * follows: the row kept in the local store, the push leaving the server's unread list, and the
 * WorkManager request that later posts the notification. Effects that land later are polled with
 * await. The typed and universal workers are run on demand with runWork, and the notification they
 * post is read back from the notification manager. A second class sends the update push to a user
 * whose keys were not synced, then waits for keys, options and cameras to be stored.
 */
package com.prinonex.key.calls

import androidx.work.NetworkType
import androidx.work.WorkInfo
import com.prinonex.core.SignedInUser
import com.prinonex.core.data.Result
import com.prinonex.key.calls.CallTestSupport.await
import com.prinonex.key.calls.CallTestSupport.notifications
import com.prinonex.key.calls.CallTestSupport.push
import com.prinonex.key.calls.CallTestSupport.pushService
import com.prinonex.key.calls.CallTestSupport.runWork
import com.prinonex.key.calls.CallTestSupport.target
import com.prinonex.key.calls.CallTestSupport.work
import com.prinonex.key.pushService.PushService
import com.prinonex.key.service.NotificationWorker
import com.prinonex.key.service.UniversalNotificationWorker
import com.prinonex.key.ui.notifications.NotificationCenter
import com.prinonex.key.ui.photo.OpenPhotoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pushes from the server: handed to PushService as Firebase hands them, then the work they schedule. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    @get:Rule val user = SignedInUser(CallTestSupport.nextPhone())

    @Before fun setUp() = CallTestSupport.reset()

    /**
     * Reads the rows through the service's own local data source, so the check sees the store the
     * push handler writes to.
     */
    private fun stored(service: PushService) = service.localDataSource.getNotifications()

    /** The stand-in's unread list for this user, as the app asks for it. */
    private fun unread(): List<Int?> = runBlocking {
        (user.graph.remoteDataSourceLServers.getUnreadNotification() as Result.Success).data.data!!.list!!.map { it.id }
    }

    // A text push is stored, acknowledged and its notification scheduled for the network.
    @Test fun textPushIsStoredAcknowledgedAndScheduled() {
        val service = pushService()
        // Push 1 starts unread on the server, so its disappearance later is how the
        // acknowledgement shows.
        assertTrue(1 in unread())
        service.onMessageReceived(push("action" to "Text", "pushID" to "1", "title" to "Water", "Message" to "Off at noon"))
        // Storage, acknowledgement and scheduling are awaited as one condition, because the test
        // cannot assume any of them is done when onMessageReceived returns.
        await { stored(service).any { it.id == 1 } && 1 !in unread() && work(NotificationWorker::class.java).isNotEmpty() }
        val row = stored(service).single { it.id == 1 }
        assertEquals("textPush", row.type)
        // The body only has to contain the message, and the row's body doubles as the failure
        // message.
        assertTrue(row.body, "Off at noon" in row.body)
        val request = work(NotificationWorker::class.java).single()
        assertEquals(WorkInfo.State.ENQUEUED, request.state)
        assertEquals(NetworkType.CONNECTED, request.constraints.requiredNetworkType)
        // The request stays ENQUEUED because it waits for a connected network and carries a 1000
        // ms initial delay.
        assertEquals(1000L, request.initialDelayMillis)
    }

    // Rule: a push whose action the app does not know is dropped: nothing stored, acknowledged or scheduled.
    @Test fun unknownActionIsDropped() {
        val service = pushService()
        service.onMessageReceived(push("action" to "Fax", "pushID" to "2", "title" to "?"))
        // A dropped push leaves nothing to wait for, so the test pauses 1.5 s, longer than the
        // 1000 ms delay a scheduled request would carry, and then checks that nothing happened.
        Thread.sleep(1500)
        assertTrue(stored(service).isEmpty())
        // Push 2 is still unread, so the dropped push was not acknowledged.
        assertTrue(2 in unread())
        assertTrue(work(NotificationWorker::class.java).isEmpty() && work(UniversalNotificationWorker::class.java).isEmpty())
    }

    // The typed worker posts the notification its action calls for (a photo call opens the photo).
    @Test fun photoCallPushPostsNotificationOpeningPhoto() {
        pushService().onMessageReceived(push("action" to "photoCall", "pushID" to "9001", "title" to "Guest at the door",
            "codeMP" to "500001", "callId" to "call-9001", "dateTime" to "01-02-2026 10:20:30", "sizeFile" to "1"))
        // runWork executes the enqueued NotificationWorker now; exactly one request must exist,
        // and it must have succeeded.
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(NotificationWorker::class.java).single().state)
        val posted = notifications.getNotification(414)
        assertEquals("Guest at the door", posted.extras.getString("android.title"))
        // target() unwraps the content PendingIntent into the Intent it would start, so its
        // component and extras can be checked.
        val open = posted.contentIntent.target()
        assertEquals(OpenPhotoActivity::class.java.name, open.component!!.className)
        assertEquals("500001", open.getStringExtra("codeMP"))
        assertEquals("call-9001", open.getStringExtra("callId"))
    }

    // A document push shows the text the push carries under "message".
    @Test fun pdfPushShowsItsMessage() {
        // Here the text sits under lower-case message, while the text push in the first test
        // carries it under Message.
        pushService().onMessageReceived(push("action" to "pdf", "pushID" to "9002", "title" to "Statement",
            "message" to "Your statement is ready", "dateTime" to "01-02-2026 10:20:30", "hash" to "doc1", "sizeFile" to "1"))
        runWork(NotificationWorker::class.java)
        val posted = notifications.getNotification(414)
        assertEquals("Statement", posted.extras.getString("android.title"))
        assertEquals("Your statement is ready", posted.extras.getCharSequence("android.text").toString())
    }

    // A push without an action is the universal one: stored, and shown without its HTML.
    @Test fun universalPushShowsPlainText() {
        val service = pushService()
        // With no action key this is the universal push. Its title and message come as JSON under
        // text, and their HTML tags are stripped for display, so <b>Water</b> off becomes Water
        // off.
        service.onMessageReceived(push("pushID" to "9101",
            "text" to """{"title":"<b>Water</b> off","message":"<p>No water <i>today</i></p>"}"""))
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(UniversalNotificationWorker::class.java).single().state)
        val posted = notifications.getNotification(414)
        assertEquals("Water off", posted.extras.getString("android.title"))
        assertEquals("No water today", posted.extras.getCharSequence("android.text").toString())
        assertEquals(NotificationCenter::class.java.name, posted.contentIntent.target().component!!.className)
        // Storage is awaited only after the notification has been checked, since the row may land
        // later.
        await { stored(service).any { it.id == 9101 } }
        assertEquals("universal", stored(service).single().type)
    }
}

/** A pushGetUpdate push runs the server's update list in the background: keys, options and cameras stored. */
@RunWith(RobolectricTestRunner::class)
class PushSyncTest {
    /**
     * With sync = false the local key store starts empty, which the test asserts before sending
     * the push.
     */
    @get:Rule val user = SignedInUser(CallTestSupport.nextPhone(), sync = false)

    @Before fun setUp() = CallTestSupport.reset()

    @Test fun updatePushSyncsKeysOptionsAndCameras() {
        val local = user.graph.localDataSource
        assertTrue(local.getLocalKeys().isEmpty())
        pushService().onMessageReceived(push("action" to "pushGetUpdate", "pushID" to "9201", "title" to "Keys changed",
            "Message" to "Your keys were updated"))
        // The wait is longer here because the sync fills three stores. Options are read through a
        // suspend call, hence the runBlocking inside the condition.
        await(20_000) {
            local.getLocalKeys().size == 3 && runBlocking { local.getLocalOptions() }.isNotEmpty() &&
                local.getLocalBroadcasts().isNotEmpty()
        }
        assertEquals(setOf("1001", "1002", "2001"), local.getLocalKeys().map { it.code }.toSet())
        assertEquals(listOf("Front door camera"), local.getLocalBroadcasts().map { it.nickname })
        // Besides syncing, the update push schedules exactly one notification request.
        assertEquals(1, work(NotificationWorker::class.java).size)
    }
}
