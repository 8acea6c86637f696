package com.prinonex.sync

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.prinonex.core.SignedInUser
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** After a door opens, the light sync takes in what the server has pending, here a key given and a key taken back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LightSyncTest {
    @get:Rule(order = 0) val user = SignedInUser("910200001${n++}")
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun theNextOpenBringsAKeyGivenAndDropsAKeyTakenBack() {
        rule.waitFor { rule.shows("Yard gate") }
        // A parent gives this phone its "Yard gate" and takes it back (delKey_1002), then takes "Bike room" by its PIN and
        // gives it too (getNewKey_1004).
        val child = user.phone.normalized
        val parent = OtherPhone("79102000111").signIn()
        val give = { code: String -> parent.call("addChildKey", "codeKey" to code, "childMobile" to child, "FIO" to "Child",
            "expirationDate" to "2031-01-01 00:00:00", "maxCountForwards" to "1", "options" to "[key]") }
        give("1002")
        parent.call("delChildKey", "codeKey" to "1002", "childMobile" to child)
        parent.call("regKeyByPinCode", "pin" to "654321")
        give("1004")

        rule.hold("Front door")
        rule.waitFor { rule.shows(rule.text(R.string.the_door_is_open)) }
        val me = OtherPhone(child, user.graph.userManager.getToken())
        rule.waitFor { me.pending().none { it == "delKey_1002" || it == "getNewKey_1004" } }
        rule.onNodeWithText(rule.text(R.string.close_window)).performClick()

        rule.waitFor { rule.shows("Front door") && rule.shows("Bike room") }
        assertFalse(rule.shows("Yard gate"))
    }

    @Test
    fun aKeyResentWithAFailingCrcStaysOnThePhone() {
        rule.waitFor { rule.shows("Yard gate") }
        // A parent gives this phone its "Yard gate" anew (getNewKey_1002), and the record comes with a crc one off.
        val child = user.phone.normalized
        OtherPhone("79102000111").signIn().call("addChildKey", "codeKey" to "1002", "childMobile" to child, "FIO" to "Child",
            "expirationDate" to "2031-01-01 00:00:00", "maxCountForwards" to "1", "options" to "[key]")
        StubServer.damageKey(child, "1002")

        rule.hold("Front door")
        rule.waitFor { rule.shows(rule.text(R.string.the_door_is_open)) }
        rule.onNodeWithText(rule.text(R.string.close_window)).performClick()
        // The light sync fetches the key and refuses it; what the phone had stays.
        val until = System.currentTimeMillis() + 8_000
        rule.waitFor { System.currentTimeMillis() > until }
        assertTrue(rule.shows("Front door") && rule.shows("Yard gate"))
    }

    private companion object {
        var n = 1
    }
}
