package com.prinonex.key.calls

import android.app.Notification
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.prinonex.core.Backend
import com.prinonex.core.SignedInUser
import com.prinonex.key.R
import com.prinonex.key.call.IncomingCallActivity
import com.prinonex.key.call.IncomingCallReceiver
import com.prinonex.key.call.Linphone
import com.prinonex.key.calls.CallTestSupport.app
import com.prinonex.key.calls.CallTestSupport.await
import com.prinonex.key.calls.CallTestSupport.callLogs
import com.prinonex.key.calls.CallTestSupport.callPush
import com.prinonex.key.calls.CallTestSupport.notifications
import com.prinonex.key.calls.CallTestSupport.pushService
import com.prinonex.key.calls.CallTestSupport.runWork
import com.prinonex.key.calls.CallTestSupport.startedActivity
import com.prinonex.key.calls.CallTestSupport.target
import com.prinonex.key.service.CALL_CHANNEL_ID
import com.prinonex.key.service.CallNotificationWorker
import com.prinonex.key.service.ErrorCallWorker
import com.prinonex.key.ui.notifications.NotificationCenter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.AudioDevice
import org.linphone.core.Call
import org.linphone.core.StubSipServer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Intercom calls: the push, SIP through the stand-in (playing the intercom), the notification and the call screen. */
@RunWith(RobolectricTestRunner::class)
class CallJobsTest {
    @get:Rule val user = SignedInUser(CallTestSupport.nextPhone())

    @Before fun setUp() = CallTestSupport.reset()

    private val call get() = StubSipServer.lastCall()

    /** The call push arrives, the app registers over SIP, the intercom's call rings and the worker posts its notification. */
    private fun ring(pushId: String, vararg extra: Pair<String, String>): Notification {
        pushService().onMessageReceived(callPush(pushId, *extra))
        runWork(CallNotificationWorker::class.java)
        return notifications.getNotification(CallNotificationWorker.CALL_NOTIFICATION_ID)
    }

    // A call push registers the SIP account; the intercom's call rings as a full-screen call notification.
    @Test fun callPushRingsFullScreen() {
        val ring = ring("7801")
        assertEquals(Call.State.IncomingReceived, Linphone.core!!.currentCall!!.state)
        assertEquals(CALL_CHANNEL_ID, ring.channelId)
        assertEquals(Notification.CATEGORY_CALL, ring.category)
        assertEquals(app.getString(R.string.notification_call_caller, "Front door"), ring.extras.getCharSequence("android.text").toString())
        assertEquals(IncomingCallActivity::class.java.name, ring.fullScreenIntent.target().component!!.className)
        assertEquals(listOf(R.string.notification_call_answer, R.string.notification_call_cancel).map(app::getString),
            ring.actions.map { it.title.toString() })
    }

    // Rule: a call the server says is already set up ("already") rings without a SIP registration of its own.
    @Test fun alreadyRegisteredCallRingsWithoutLogin() {
        val ring = ring("7802", "sipStatus" to "already")
        assertNull(call)
        assertEquals("call-7802", ring.fullScreenIntent.target().getStringExtra("callId"))
    }

    // Answer on the notification opens the call screen, which takes the call.
    @Test fun answerFromNotificationOpensAnsweredCall() {
        val ring = ring("7901")
        IncomingCallReceiver().onReceive(app, ring.actions[0].actionIntent.target())
        assertNull(notifications.getNotification(CallNotificationWorker.CALL_NOTIFICATION_ID))
        val screen = startedActivity(IncomingCallActivity::class.java)
        assertTrue(screen.getBooleanExtra("IS_CALL_ANSWERED", false))
        assertEquals("call-7901", screen.getStringExtra("callId"))
        Robolectric.buildActivity(IncomingCallActivity::class.java, screen).setup()
        await { call.state == Call.State.StreamsRunning }
    }

    // Decline on the notification ends the call and logs it to the server as not accepted.
    @Test fun declineFromNotificationEndsAndLogsCall() {
        val ring = ring("7902")
        Thread.sleep(1000) // a log sent as the notification is built would have landed by now
        assertTrue(callLogs(user).none { it["callID"] == "call-7902" })
        IncomingCallReceiver().onReceive(app, ring.actions[1].actionIntent.target())
        await { call.state == Call.State.Released && callLogs(user).isNotEmpty() }
        assertNull(notifications.getNotification(CallNotificationWorker.CALL_NOTIFICATION_ID))
        val log = callLogs(user).last()
        assertEquals("call-7902", log["callID"])
        assertEquals("0", log["AcceptCall"])
    }

    // The call screen shows the caller's camera and address, answers on the speaker, opens the door
    // through the server and by tone, and logs the call when hung up.
    @Test fun callScreenAnswersOpensDoorAndLogs() {
        val ring = ring("8001")
        val screen = Robolectric.buildActivity(IncomingCallActivity::class.java, ring.fullScreenIntent.target()).setup().get()
        fun text(id: Int) = screen.requireViewById<TextView>(id).text.toString()
        await { text(R.id.addressTextView) == "1 Test Street, entrance 1" }
        assertEquals("${Backend.url}live/500001", shadowOf(screen.requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
        screen.requireViewById<View>(R.id.answerFAB).performClick()
        await { call.state == Call.State.StreamsRunning }
        assertEquals(AudioDevice.Type.Speaker, call.outputAudioDevice.type)
        screen.requireViewById<View>(R.id.openDoorFAB).performClick()
        await { text(R.id.stateTextView) == app.getString(R.string.the_door_is_open) && StubSipServer.tonesReceived() == listOf('1') }
        screen.requireViewById<View>(R.id.hang_upFAB).performClick()
        await { screen.isFinishing && call.state == Call.State.Released }
        val log = callLogs(user).last()
        assertEquals(listOf("call-8001", "1", "1", "1", "1"),
            listOf("callID", "AcceptCall", "OpenDoor", "ViewVideo", "isAudio").map { log[it] })
    }

    // No call follows the push: 15 s after the registration succeeded, it is dropped.
    @Test fun registrationWithoutCallIsDroppedAfterFifteenSeconds() {
        StubSipServer.callOnRegistration = false
        pushService().onMessageReceived(callPush("7803"))
        val core = Linphone.core!!
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, core.accountList.size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertEquals(0, core.accountList.size)
    }

    // A call answered within those 15 s goes on after they end.
    @Test fun answeredCallOutlastsRegistrationTimeout() {
        val ring = ring("8002")
        Robolectric.buildActivity(IncomingCallActivity::class.java, ring.fullScreenIntent.target()).setup().get()
            .requireViewById<View>(R.id.answerFAB).performClick()
        await { call.state == Call.State.StreamsRunning }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertEquals(Call.State.StreamsRunning, call.state)
    }

    // The intercom gives up before anyone answers: the ringing stops and a missed-call notice is posted.
    @Test fun unansweredCallLeavesMissedCallNotice() {
        ring("8101")
        StubSipServer.hangUp(null)
        runWork(ErrorCallWorker::class.java)
        assertNull(notifications.getNotification(CallNotificationWorker.CALL_NOTIFICATION_ID))
        val notice = notifications.getNotification(414)
        assertEquals(app.getString(R.string.notification_missing_call), notice.extras.getString("android.title"))
        assertEquals(NotificationCenter::class.java.name, notice.contentIntent.target().component!!.className)
    }
}
