/*
 * Robolectric UI tests of the key list: what it shows, holding a key to open its door, a press too
 * short to open it, a key removed on the server, the success screen's promo, and a key that counts
 * down before it can be opened. Every test instance signs in its own number, taken from the
 * companion counter n, so server state from one test does not leak into the next. Time moves
 * through rule.pass, and rule.waitFor polls until a condition shows.
 */
package com.prinonex.key.lists

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.prinonex.core.SignedInUser
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.ui.lists.viewModels.KeyListViewModel
import com.prinonex.key.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The list, holding a key to open its door, the access dialog, the result screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class KeyListJobsTest {
    /**
     * JUnit builds a new instance for every test, so n++ gives 9101000100, then 9101000101 and so
     * on, in the order the tests run.
     */
    @get:Rule(order = 0) val user = SignedInUser("${9101000100 + n++}")
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun theListShowsThePhonesKeys() {
        rule.waitFor { rule.shows("Front door") }
        rule.onNodeWithText("Yard gate").assertExists()
        rule.onNodeWithText(rule.text(R.string.your_keys)).assertExists()
        rule.onNodeWithText("Version: 1.0(1)").assertExists()
    }

    @Test
    fun holdingAKeyOpensTheDoorAndShowsTheSuccessScreen() {
        rule.waitFor { rule.shows("Front door") }
        // The view model is taken from the list's back-stack entry before the hold, so it can
        // still be checked after navigation has left the list.
        val list = ViewModelProvider(rule.activity.navController.currentBackStackEntry!!)[KeyListViewModel::class.java]
        rule.hold("Front door")

        rule.waitFor { rule.shows(rule.text(R.string.the_door_is_open)) }
        rule.waitFor { rule.shows("Front door") }                      // the success screen names the door
        assertFalse(list.unlockTarget.hasObservers())                  // the list left, and its watch on the open went with it
    }

    @Test
    fun aShortPressOpensNothingAndTellsToHold() {
        rule.waitFor { rule.shows("Front door") }
        // An 800 ms hold is expected to count as a short press, since the test then waits for the
        // press-and-hold hint.
        rule.hold("Front door", 800)

        rule.waitFor { rule.shows(rule.text(R.string.press_and_hold_the_key_to_open)) }
        // Two more seconds pass and the door is still not shown as open.
        rule.pass(2000)
        assertFalse(rule.shows(rule.text(R.string.the_door_is_open)))
    }

    @Test
    fun aKeyTheServerNoLongerHoldsShowsTheFailureScreenWithItsError() {
        rule.waitFor { rule.shows("Front door") }
        // Deletes the key on the server while the list still shows it, so the open request fails.
        Phone(user).call("delMasterKey", "codeKey" to "1001")
        rule.hold("Front door")

        // The failure screen shows the server's error text and names the door.
        rule.waitFor { rule.shows("No key for this door") }
        rule.waitFor { rule.shows("Front door") }
        rule.onNodeWithText(rule.text(R.string.close_window)).performClick()
        // Closing returns to the list.
        rule.waitFor { rule.shows("Yard gate") }
    }

    @Test
    fun theSuccessScreenShowsThePartnerPromoThatOpensItsLink() {
        rule.waitFor { rule.shows("Front door") }
        rule.hold("Front door")
        // The promo shows once the opened key has loaded on the success screen.
        val promo = hasClickAction() and hasText(rule.text(R.string.close_window)).not()
        // Waits for both at once, since the promo appears only after the opened key has loaded.
        rule.waitFor { rule.shows(rule.text(R.string.the_door_is_open)) && rule.onAllNodes(promo).fetchSemanticsNodes().isNotEmpty() }

        rule.onNode(promo).performClick()
        // Pressing the promo starts an ACTION_VIEW intent for the promo's link.
        val opened = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://dealer.example/img", opened.dataString)
    }

    @Test
    fun aKeyWithRemoteAccessCountsDownBeforeItCanBeOpened() {
        rule.waitFor { rule.shows("Yard gate") }
        rule.hold("Yard gate")
        // The countdown starts at 5 seconds. After 2 s the open button must not be shown yet.
        rule.waitFor { rule.shows("The gate opens in 5 seconds") }
        rule.pass(2000)
        assertFalse(rule.shows(rule.text(R.string.open)))

        // With 5.5 s passed in total, the countdown has ended and the open button is shown and
        // enabled.
        rule.pass(3500)
        rule.onNodeWithText(rule.text(R.string.open)).assertIsEnabled().performClick()
        rule.waitFor { rule.shows(rule.text(R.string.the_door_is_open)) }
    }

    /**
     * One counter per class in the JVM; it is never reset, so numbers keep rising as tests run.
     */
    companion object {
        private var n = 0
    }
}
