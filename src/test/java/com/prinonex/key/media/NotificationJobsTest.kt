/*
 * Exercises the notification centre: reaching it from the main screen's bell, listing the server's
 * history, refreshing on a broadcast, marking rows viewed and confirming them to the server,
 * deleting by swipe or by selection, and following the buttons of call, link and universal cards.
 * For a new phone the history holds two notifications, id 1 of type textPush titled "Welcome" and
 * id 2 of type pdf, and most tests start from them. stored reads the local rows and unread reads
 * the server's unconfirmed list, so a test can check both sides of the same action.
 */
package com.prinonex.key.media

import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import com.prinonex.core.SignedInUser
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import com.prinonex.key.ui.notifications.NotificationCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The list's bell, the notification centre, its live refresh, viewing, deleting and its text and call cards. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationJobsTest {
    /**
     * A fresh number per test, so deletions and confirmations in one test do not carry into
     * another's history.
     */
    @get:Rule(order = 0) val user = SignedInUser(newPhone())
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private fun text(id: Int) = app.getString(id)
    /**
     * A getter, so each read queries the local store anew.
     */
    private val stored get() = user.graph.localDataSource.getNotifications()

    @Test
    fun theBellOpensTheCentreWhichListsTheServersHistory() {
        ActivityScenario.launch(MainActivity::class.java)
        rule.waitFor { rule.onAllNodesWithContentDescription("Notifications").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Notifications").performClick()
        // Under Robolectric the bell's intent is only recorded, so the test launches it itself
        // next.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(NotificationCenter::class.java.name, opened.component?.className)

        ActivityScenario.launch<NotificationCenter>(opened)
        rule.waitForText("Welcome")
        rule.waitForText("Statement")
        // Opening the centre stores the history locally, compared here as id and type pairs.
        assertEquals(setOf(1 to "textPush", 2 to "pdf"), stored.map { it.id to it.type }.toSet())
    }

    @Test
    fun aPushWhileTheCentreIsOpenIsListed() {
        openCentre()
        rule.waitForText("Welcome")
        user.push("action" to "Text", "pushID" to "21", "title" to "Door code changed", "Message" to "New code from Monday")
        // What the push's worker sends once it has shown the notification.
        app.sendBroadcast(Intent("NOTIFICATION_ACTION"))

        // The new card may lie below the visible part of the list, so the list is scrolled to it.
        rule.scrollToText("Door code changed")
        rule.onNodeWithText("New code from Monday").assertExists()
    }

    @Test
    fun shownNotificationsAreMarkedViewedAndConfirmedWhenTheCentreLosesFocus() {
        val centre = openCentre()
        rule.waitForText("Welcome")
        // The centre marks shown rows viewed locally, yet the server still holds both as unread at
        // this point.
        rule.waitFor { stored.size == 2 && stored.all { it.viewed } }
        assertEquals(2, user.unread().size)

        // Losing window focus is what sends the confirmations to the server.
        centre.onActivity { it.onWindowFocusChanged(false) }
        rule.waitFor { user.unread().isEmpty() }
    }

    // The delete confirms that notification alone: the other one shown is still confirmed as viewed when the centre loses focus.
    @Test
    fun aSwipedNotificationIsDeletedAndStaysDeleted() {
        // use closes the scenario at the end of the block, so the later openCentre starts a new
        // activity that reloads what is stored.
        openCentre().use { centre ->
            rule.waitForText("Welcome")
            // Once the centre has marked the rows viewed, a reload (as a push brings) lists their viewed copies.
            rule.waitFor { stored.size == 2 && stored.all { it.viewed } }
            app.sendBroadcast(Intent("NOTIFICATION_ACTION"))
            rule.waitForIdle()
            // The swipe goes on the card, the parent of the title's text node.
            rule.onNodeWithText("Welcome").onParent().performTouchInput { swipeLeft() }
            rule.waitForText(text(R.string.confirmation_on_delete))
            rule.onNodeWithText(text(R.string.yes_label)).performClick()

            rule.waitFor { rule.onAllNodesWithText("Welcome").fetchSemanticsNodes().isEmpty() }
            // Locally only id 2 remains after the delete.
            assertEquals(listOf(2), stored.map { it.id })
            rule.waitFor { user.unread().map { it.id } == listOf(2) }
            rule.waitForIdle()
            centre.onActivity { it.onWindowFocusChanged(false) }
            rule.waitFor { user.unread().isEmpty() }
        }
        // Reopened, the centre must show Statement and no Welcome, so the delete holds after a
        // reload.
        openCentre()
        rule.waitForText("Statement")
        rule.onAllNodesWithText("Welcome").assertCountEquals(0)
    }

    @Test
    fun selectedNotificationsAreDeleted() {
        openCentre()
        rule.waitForText("Welcome")
        // Choose opens selection, choose all marks every row, and delete removes them all.
        rule.onNodeWithText(text(R.string.choose_button)).performClick()
        rule.waitForText(text(R.string.delete_button))
        rule.onNodeWithText(text(R.string.choose_all_button)).performClick()
        rule.onNodeWithText(text(R.string.delete_button)).performClick()

        rule.waitForText(text(R.string.no_notifications))
        // The local store must end empty as well as the screen.
        assertTrue(stored.isEmpty())
    }

    @Test
    fun theCallCardOpensTheKeyListForItsIntercom() {
        user.push("action" to "receiveCall", "sipStatus" to "missed", "pushID" to "22", "callId" to "call-22",
            "codeMP" to "500001", "title" to "Call from the front door")
        val centre = openCentre()
        rule.scrollToText("Call from the front door")
        rule.waitForText("1 Test Street, entrance 1")
        // More than one node can carry the openDoor text; only the clickable one is the button.
        rule.onNode(hasText(text(R.string.openDoor)) and hasClickAction()).performClick()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("500001", opened.getStringExtra("codeMp"))
        // Besides starting MainActivity with the card's codeMP as its codeMp extra, the centre
        // finishes itself.
        centre.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun aLinkCardOpensItsLinkInTheBrowser() {
        user.push("action" to "TextLink", "pushID" to "23", "title" to "Meeting", "Message" to "Residents meet on Friday",
            "linkText" to "Agenda", "link" to "https://example.org/agenda")
        openCentre()
        rule.scrollToText("Agenda")
        rule.onNodeWithText("Residents meet on Friday").assertExists()
        // The link text is the button, and its click must start a view intent for the push's link.
        rule.onNodeWithText("Agenda").performClick()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/agenda", opened.dataString)
    }

    @Test
    fun aUniversalTextPushShowsItsTextAndItsDoorButtonOpensTheKeyList() {
        // The history was loaded before (a universal push takes the next local id, which the history's own ids would replace).
        user.graph.userManager.getAllNotifications(true)
        // The door button's parameter must come back as the codeMp extra of the MainActivity
        // intent.
        user.push(
            "text" to """{"title":"Courier","message":"A parcel is waiting","date":"16.12.2026"}""",
            "buttons" to """[{"action":"OpenDoor","buttonText":"Let in","parameter":"500001"}]""",
        )
        openCentre()
        rule.scrollToText("A parcel is waiting")
        rule.onNodeWithText("Courier").assertExists()
        rule.onNodeWithText("Let in").performClick()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("500001", opened.getStringExtra("codeMp"))
    }
}
