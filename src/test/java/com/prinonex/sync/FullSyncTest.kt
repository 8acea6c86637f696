/*
 * Drives the full key sync from the refresh icon in MainActivity, for a user signed in with sync =
 * false so the list starts empty. Each test waits for the key list heading, then changes the
 * server's data through OtherPhone or StubServer before it taps Refresh. It then checks the dialog
 * that follows and the list it leads back to. pending asks OtherPhone, with this user's number and
 * current token, which updates are still unconfirmed.
 */
package com.prinonex.sync

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.prinonex.core.SignedInUser
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The full key sync from the refresh icon, its success and failure screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FullSyncTest {
    /**
     * The companion's n grows with each instance, and JUnit makes one instance per test, so the
     * first instance signs in "9102000001" and the next "9102000002".
     */
    @get:Rule(order = 0) val user = SignedInUser("910200000${n++}", sync = false)
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private val mobile get() = user.phone.normalized
    /**
     * The token is read again on each call, so it is the one the sync is using at that moment.
     */
    private fun pending() = OtherPhone(mobile, user.graph.userManager.getToken()).pending()

    @Test
    fun refreshSyncsTheServersKeysIntoTheList() {
        rule.waitFor { rule.shows(rule.text(R.string.your_keys)) }
        // With sync off, no key is shown before the refresh.
        assertFalse(rule.shows("Front door"))
        // A parent gives this phone its "Yard gate": the server lists getNewKey_1002 too.
        OtherPhone("79102000100").signIn().call("addChildKey", "codeKey" to "1002", "childMobile" to mobile,
            "FIO" to "Child", "expirationDate" to "2031-01-01 00:00:00", "maxCountForwards" to "1", "options" to "[key]")

        rule.onNodeWithContentDescription("Refresh").performClick()
        rule.waitFor { rule.shows(rule.text(R.string.keys_updated)) }
        // Closing the success dialog is what brings the list back for the check below.
        rule.onNodeWithText(rule.text(R.string.resume_dialog)).performClick()

        rule.waitFor { rule.shows("Front door") && rule.shows("Yard gate") }
        // Every update the sync took in is confirmed, the key given by code too.
        rule.waitFor { pending().none { it == "getNewKey_1002" || it == "getKey" || it == "getVideo" } }
    }

    @Test
    fun aKeyWhoseCrcTheAppRefusesEndsOnTheFailureScreen() {
        rule.waitFor { rule.shows(rule.text(R.string.your_keys)) }
        // Key 1002 is damaged for this user only; the failure dialog shows the oops text followed
        // by "(1002)".
        StubServer.damageKey(mobile, "1002")

        rule.onNodeWithContentDescription("Refresh").performClick()
        rule.waitFor { rule.shows("${rule.text(R.string.oops)}(1002)") }
        rule.onNodeWithText(rule.text(R.string.resume_dialog)).performClick()

        rule.waitFor { rule.shows(rule.text(R.string.your_keys)) }
        // After the failure the list still lacks "Front door", so no key from the failed sync was
        // kept.
        assertFalse(rule.shows("Front door"))
    }

    @Test
    fun aServerWarningInTheKeyListLeadsToTheNotificationCentre() {
        rule.waitFor { rule.shows(rule.text(R.string.your_keys)) }
        // The warning text itself is not checked; after a successful update, the
        // error_when_updating_keys text is what the test waits for.
        StubServer.warn(mobile, "Your intercom is serviced on Monday")

        rule.onNodeWithContentDescription("Refresh").performClick()
        rule.waitFor { rule.shows(rule.text(R.string.keys_updated)) }
        rule.onNodeWithText(rule.text(R.string.resume_dialog)).performClick()

        rule.waitFor { rule.shows(rule.text(R.string.error_when_updating_keys)) }
    }

    private companion object {
        /**
         * Shared by every instance in the run and starting at 1, so the numbers differ between
         * tests, but which test gets which number depends on the order they run in.
         */
        var n = 1
    }
}
