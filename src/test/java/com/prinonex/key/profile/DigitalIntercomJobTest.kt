/*
 * Tests that launch IntercomActivity with a codeMp extra, as the scanner starts it, type a flat
 * number on its keypad, and call through StubSipServer. StubSipServer is reset before and after
 * each test because its state is static and outlives a test. The first test waits for streams to
 * run, sends DTMF 1 and expects the door-open text. The second shows that a new launch starts at
 * the room prompt, then ends the first call itself on the shared IntercomLinphone.
 */
package com.prinonex.key.profile

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.prinonex.key.R
import com.prinonex.key.call.IntercomLinphone
import com.prinonex.key.ui.digitalIntercom.IntercomActivity
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.Call
import org.linphone.core.StubSipServer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Private to this file; it is the Robolectric application.
 */
private val app: Application get() = RuntimeEnvironment.getApplication()

/** The phone as an intercom panel, started as the scanner starts it, the call placed over SIP. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DigitalIntercomJobTest {
    @get:Rule(order = 0) val signed = Signed()
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    @Before
    fun panel() {
        StubSipServer.reset()
        // Set after reset, since reset comes first in this setup.
        StubSipServer.callOnRegistration = false
        // The keypad's click and the ringing tone: Robolectric's player plays any sound it is given.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
        // Granted up front so no permission prompt stands between the launch and the keypad.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAPTURE_AUDIO_OUTPUT,
            Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_CONNECT)
    }

    @After
    fun reset() = StubSipServer.reset()

    // The click-action matcher keeps the typed digits on the display, such as "12", from being
    // taken for a key.
    private fun press(key: String) = rule.onNode(hasText(key) and hasClickAction()).performClick()

    @Test @Number("9106000201")
    fun theFlatsNumberCallsTheResidentAndTheirToneOpensTheDoor() {
        ActivityScenario.launch<IntercomActivity>(Intent(app, IntercomActivity::class.java).putExtra("codeMp", "500000003")).use {
            rule.waitForText(str(R.string.enter_number_room))
            press("1"); press("2")
            rule.waitForText("12")
            // B is the key that places the call for the number typed.
            press("B")

            // Waits up to 20 seconds because SIP registration and call setup come before the
            // streams run.
            rule.waitFor(20_000) { StubSipServer.lastCall()?.state == Call.State.StreamsRunning }
            rule.waitForText(str(R.string.call_started))
            // The resident's tone 1 must make the panel show the door as open.
            StubSipServer.sendDtmf('1')
            rule.waitForText(str(R.string.the_door_is_open))
        }
    }

    @Test @Number("9106000202")
    fun theNextVisitStartsAtTheRoomPrompt() {
        ActivityScenario.launch<IntercomActivity>(Intent(app, IntercomActivity::class.java).putExtra("codeMp", "500000003")).use {
            rule.waitForText(str(R.string.enter_number_room))
            press("1"); press("B")
            // Only the call start is awaited here, with the same 20-second allowance.
            rule.waitForText(str(R.string.call_started), 20_000)
        }
        // The first scenario has closed by now, and a new launch must start at the room prompt
        // rather than on the call.
        ActivityScenario.launch<IntercomActivity>(Intent(app, IntercomActivity::class.java).putExtra("codeMp", "500000003")).use {
            rule.waitForText(str(R.string.enter_number_room))
        }
        // The first visit's call is still up on the shared core: end it as the hang-up key does.
        IntercomLinphone.inCall.value = false
        IntercomLinphone.closeCall()
    }
}
