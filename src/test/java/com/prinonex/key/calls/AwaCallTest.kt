/*
 * Follows an evacuation-panel call from a push received by PushService, through
 * NotificationWorker, to a posted notification, then into AwaCallActivity and on to MainActivity.
 * Rule order 0 wraps the sign-in around the compose rule, so the user exists before any screen
 * appears. setUp resets WorkManager and the call state, then syncs the awa keys and waits for the
 * first non-Loading result. The test checks the notification's title and target, the address shown
 * on screen, and the codeMp passed on when the door is opened.
 */
package com.prinonex.key.calls

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.prinonex.core.SignedInUser
import com.prinonex.core.data.Resource
import com.prinonex.core.domain.usecase.key.GetKeysUseCase
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import com.prinonex.key.calls.CallTestSupport.app
import com.prinonex.key.calls.CallTestSupport.await
import com.prinonex.key.calls.CallTestSupport.notifications
import com.prinonex.key.calls.CallTestSupport.push
import com.prinonex.key.calls.CallTestSupport.pushService
import com.prinonex.key.calls.CallTestSupport.runWork
import com.prinonex.key.calls.CallTestSupport.startedActivity
import com.prinonex.key.calls.CallTestSupport.target
import com.prinonex.key.service.NotificationWorker
import com.prinonex.key.ui.awaCall.AwaCallActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The evacuation panel calls; its notification opens the panel's call screen. */
@RunWith(RobolectricTestRunner::class)
class AwaCallTest {
    /**
     * The lower order makes this the outer rule: the user is signed in before the compose rule
     * starts and stays signed in until it ends.
     */
    @get:Rule(order = 0) val user = SignedInUser(CallTestSupport.nextPhone())
    /**
     * An empty compose rule launches nothing; the activity is started by hand from the
     * notification's intent.
     */
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    @Before fun setUp() {
        CallTestSupport.reset()
        // The panel's key on this phone, as the key list syncs it.
        runBlocking { GetKeysUseCase(user.graph.keyRepository)(true, isAwaKey = true).first { it !is Resource.Loading } }
    }

    @Test fun panelCallShowsAddressAndOpensThroughKeyList() {
        // The push uid AWA0001 is the value later expected as the codeMp extra.
        pushService().onMessageReceived(push("action" to "AWACall", "pushID" to "8201", "title" to "Panel call",
            "Message" to "1 Test Street, panel", "uid" to "AWA0001"))
        // Waits until the worker is enqueued, marks its constraints and delay as met, and waits
        // for it to finish.
        runWork(NotificationWorker::class.java)
        val notice = notifications.getNotification(414)
        assertEquals("Panel call", notice.extras.getString("android.title"))
        // target returns the last intent the PendingIntent saved, which is the activity it opens.
        val open = notice.contentIntent.target()
        assertEquals(AwaCallActivity::class.java.name, open.component!!.className)
        Robolectric.buildActivity(AwaCallActivity::class.java, open).setup()
        // Idles the main looper every 20 ms until "Panel" is shown, giving up after 10 s.
        await { rule.onAllNodesWithText("Panel").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("1 Test Street, panel").assertExists()
        // Tapping the open-door button must start MainActivity with the panel's uid as codeMp.
        rule.onNodeWithText(app.getString(R.string.action_open_door)).performClick()
        assertEquals("AWA0001", startedActivity(MainActivity::class.java).getStringExtra("codeMp"))
    }
}
