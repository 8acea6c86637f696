package com.prinonex.app

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.prinonex.ip_smd.R
import com.prinonex.ip_smd.activity.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/**
 * The way in on a phone of 360 x 740 dp, by touch from the first screen: the slides, the consent, the sign-in and its
 * code, the key list, its tabs and its top bar. Each control is touched at its centre, as a finger does, once it is
 * seen to have a size and to lie on its window; a control that something covers doesn't get the touch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class SmallPhoneWalkTest {
    @get:Rule(order = 0) val server = StandInServer()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private fun text(id: Int) = rule.activity.getString(id)
    private fun shows(text: String) = text in rule.screenText()
    private fun at(route: String) =
        rule.activity.navController.currentDestination?.route?.substringAfterLast('.')?.substringBefore('?') == route

    private fun touch(control: SemanticsNodeInteraction) {
        val node = control.fetchSemanticsNode()
        val window = generateSequence(node, SemanticsNode::parent).last().size
        val (at, size) = node.positionInWindow to node.size
        assertTrue("$size: 0 px", size.width > 0 && size.height > 0)
        assertTrue("$at $size: off the screen of $window", at.x >= 0 && at.y >= 0 && at.x + size.width <= window.width && at.y + size.height <= window.height)
        control.performTouchInput { click(center) }
    }

    private fun touch(text: Int) = touch(rule.onNode(hasText(text(text))))

    @Test
    fun aNewUserFindsEveryControlOnTheScreen() {
        repeat(4) { touch(R.string.next_btn) }
        touch(R.string.start_button)
        touch(R.string.go_ahead)
        touch(rule.onNode(isToggleable()))
        touch(R.string.continue_button)
        rule.onNode(hasSetTextAction()).performTextInput("9108000011")
        touch(R.string.authorize)
        rule.waitFor { shows(text(R.string.resume_dialog)) }
        touch(R.string.resume_dialog)
        StubServer.codes.getValue("79108000011").forEachIndexed { i, digit ->
            rule.onAllNodes(hasSetTextAction())[i].performTextInput(digit.toString())
        }
        touch(R.string.accept)

        rule.waitFor { shows(text(R.string.you_have_not_any_keys)) }
        touch(rule.onNode(hasContentDescription("Refresh")))
        rule.waitFor(30_000) { shows(text(R.string.keys_updated)) }
        touch(R.string.ok)
        rule.waitFor { shows("Front door") }
        touch(R.string.preferences)
        rule.waitFor { at("KeyAndBroadcastListNav") && shows(text(R.string.select_key_or_video)) }
        touch(R.string.save)
        touch(R.string.back)
        rule.waitFor { at("KeyListNav") }
        touch(R.string.my_adresses)
        rule.waitFor { at("MyAddressesNav") }
        touch(R.string.keys)
        rule.waitFor { at("KeyListNav") && shows("Front door") }
        touch(rule.onNode(hasContentDescription("Person")))
        rule.waitFor { at("ProfileScreenNav") }
    }
}
