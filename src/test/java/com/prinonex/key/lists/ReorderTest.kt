/*
 * Drags the "Yard gate" key upward in the settings tab's order mode, saves, and checks through a
 * direct server call that the two keys swapped their index numbers. Order mode is reached by
 * opening the preferences tab, saving the first choice, then tapping the order control.
 */
package com.prinonex.key.lists

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.prinonex.core.SignedInUser
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** In the settings tab the keys are dragged into a new order, which is saved on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ReorderTest {
    @get:Rule(order = 0) val user = SignedInUser("9101000601")
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun draggingAKeyUpAndSavingStoresTheNewOrder() {
        rule.waitFor { rule.shows("Front door") }
        rule.onNodeWithText(rule.text(R.string.preferences)).performClick()
        rule.waitFor { rule.shows(rule.text(R.string.select_key_or_video)) }
        rule.onNodeWithText(rule.text(R.string.saveBtn)).performClick()
        rule.onNodeWithContentDescription("Order mode").performClick()
        rule.waitFor { rule.shows("Yard gate") }

        val gate = rule.onNodeWithText("Yard gate")
        gate.performTouchInput { down(center) }
        // The press is held 1000 ms on both clocks before the finger moves, so the drag starts
        // from a held key.
        rule.pass(1000)
        // A finger's way up, a few pixels at a time
        repeat(60) { gate.performTouchInput { moveBy(Offset(0f, -5f)) }; rule.pass(20) }
        gate.performTouchInput { up() }
        rule.waitForIdle()
        rule.onNodeWithContentDescription("Save").performClick()

        // Phone(user) reuses the signed-in number and token; the wait polls the server until key
        // 1002 holds index 1, and key 1001 must then hold 2.
        rule.waitFor { Phone(user).keys()["1002"]?.get("indexNumber") == "1" }
        assertEquals("2", Phone(user).keys()["1001"]?.get("indexNumber"))
    }
}
