/*
 * Drives the evacuation panel, key 2001, through its settings page. The tests cover issuing,
 * editing and deleting keys on it, deleting its master key, setting its Wi-Fi directly or through
 * its parameters, and reading and changing those parameters. They also register a further panel
 * from the profile by a 20-digit code. The rule chain matches the key settings tests, with
 * PanelsAndCameras syncing the panel into the database before the activity starts. Results are
 * checked on the server through remoteDataSourceMDE and in the local repository. One test points
 * the dkeys.panelUrl system property at an address nothing answers and restores it afterwards.
 */
package com.prinonex.key.detail

import android.app.Application
import android.provider.Settings
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.prinonex.core.SignedInUser
import com.prinonex.core.data.Result
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The evacuation panel's keys, its Wi-Fi and parameters, and registering a panel. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PanelJobsTest {
    @get:Rule(order = 0) val user = SignedInUser(Phones.next())
    @get:Rule(order = 1) val panels = PanelsAndCameras(user)
    @get:Rule(order = 2) val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule(order = 3) val dump = DumpOnFailure(rule)
    private val screen = Screen(rule)
    private fun text(id: Int, vararg args: Any) = screen.text(id, *args)

    /**
     * Returns the keys issued on panel 2001, device AWA0001, as the server holds them now; the
     * first emission must be a Success.
     */
    private fun panelChildren() = runBlocking {
        (user.graph.remoteDataSourceMDE.getChildKeysAwa("2001", "AWA0001").first() as Result.Success).data
    }

    private fun openDeviceSetup() {
        screen.openSettingsOf("Panel")
        screen.tap(text(R.string.device_configuration))
    }

    @Test
    fun anIssuedPanelKeyIsEditedThenDeleted() {
        val child = "7" + Phones.next()
        // The key is issued on the server with only auto opening, so the edit can then add
        // parental control.
        runBlocking { user.graph.remoteDataSourceMDE.addChildKeyAwa("2001", child, "Vera", "0000-00-00 00:00:00", "[autoOpenAWA]", "AWA0001") }
        screen.openSettingsOf("Panel")
        screen.tap(text(R.string.key_management_new))
        screen.waitFor("Vera")
        // Index 1 is needed because the own row takes the first edit icon and the issued holder
        // the second.
        rule.onAllNodesWithContentDescription("Edit child key icon")[1].performClick()
        // switchBeside picks the switch whose bounds span the label's vertical centre.
        screen.switchBeside(text(R.string.parental_control_issue)).performClick()
        screen.tap(text(R.string.save))

        screen.waitFor(text(R.string.key_settings))
        // Saving appends parentalControlAWA after the existing autoOpenAWA and keeps the holder's
        // name.
        assertEquals(listOf("autoOpenAWA", "parentalControlAWA"), panelChildren().single { it.phoneNumber == child }.options)
        assertEquals("Vera", panelChildren().single { it.phoneNumber == child }.name)

        screen.tap(text(R.string.key_management_new))
        screen.waitFor("Vera")
        rule.onAllNodesWithContentDescription("Edit child key icon")[1].performClick()
        // The auto-opening switch is flipped before deleting, and the delete then removes the
        // holder from the server's list.
        screen.switchBeside(text(R.string.adding_auto_opening)).performClick()
        screen.tap(text(R.string.delete_a_key))
        screen.waitFor(text(R.string.key_settings))
        screen.waitGone("Vera")
        assertNull(panelChildren().find { it.phoneNumber == child })
    }

    @Test
    fun theOwnerDeletesThePanelsMasterKey() {
        screen.openSettingsOf("Panel")
        screen.tap(text(R.string.key_management_new))
        // The own row's edit form is titled my key and has its delete button lower down, hence the
        // scroll.
        screen.waitFor("Мой ключ")
        rule.onAllNodesWithContentDescription("Edit child key icon")[0].performClick()
        screen.waitFor(text(R.string.my_key))
        screen.scrollTo(hasText(text(R.string.delete_a_key)))
        screen.tap(text(R.string.delete_a_key))
        screen.tap(text(R.string.delete_button))

        screen.waitGone(text(R.string.my_key))
        screen.waitGone("Panel")
        // Deleting the master key also removes panel 2001 from the local repository.
        assertNull(runBlocking { user.graph.keyRepository.getKeyByCode("2001") })
    }

    @Test
    fun aReachablePanelLeadsToItsWiFiSetupWhichSendsTheNetwork() {
        screen.openSettingsOf("Panel")
        screen.waitFor(text(R.string.device_configuration))
        // A reachable panel's page shows device configuration instead of the key info card that
        // ordinary keys show.
        assertFalse(screen.shows(text(R.string.key_info)))
        screen.tap(text(R.string.device_configuration))
        screen.tap(text(R.string.settings_wi_fi))

        // Slot 1 of the Wi-Fi form. Its fields are found with screen.node, which keeps hold of a
        // field after its placeholder text goes on focus.
        screen.waitFor(text(R.string.wi_fi, 1))
        screen.node(hasSetTextAction() and hasText(text(R.string.name_wi_fi, 1))).performTextInput("Home")
        screen.node(hasSetTextAction() and hasText(text(R.string.password_wi_fi))).performTextInput("secret")
        screen.scrollTo(hasText(text(R.string.save)))
        // Save sits below the fold, and the confirmation that follows names slot 1.
        rule.onNodeWithText(text(R.string.save)).performClick()
        screen.waitFor(text(R.string.saved, text(R.string.wi_fi, 1)))
    }

    @Test
    fun anUnreachablePanelOffersThePhonesWiFiSettings() {
        // The panel address is read from this property, and port 1 on localhost leaves the panel
        // unreachable. The finally block restores the old value for later tests.
        val panelUrl = System.getProperty("dkeys.panelUrl")
        System.setProperty("dkeys.panelUrl", "http://127.0.0.1:1")
        try {
            openDeviceSetup()
            screen.tap(text(R.string.settings_wi_fi))
            screen.waitFor(text(R.string.wifi_connect_warning))
            screen.tap(text(R.string.open_settings))

            // Instead of the Wi-Fi form, the app starts the phone's Wi-Fi settings, and the slot
            // form never appears.
            val opened = shadowOf(rule.activity.application as Application).nextStartedActivity
            assertEquals(Settings.ACTION_WIFI_SETTINGS, opened.action)
            assertFalse(screen.shows(text(R.string.wi_fi, 1)))
        } finally {
            System.setProperty("dkeys.panelUrl", panelUrl)
        }
    }

    @Test
    fun panelParametersAreReadChangedAndReadBack() {
        openDeviceSetup()
        screen.tap(text(R.string.device_settings))
        // The door ringer starts on. The zone is changed from UTC+3 to UTC+5 by opening its picker
        // and choosing, and then the ringer is turned off.
        screen.switchBeside(text(R.string.door_ringer)).assertIsOn()
        screen.tap("UTC+3")
        screen.tap("UTC+5")
        screen.switchBeside(text(R.string.door_ringer)).performClick()
        rule.onNodeWithText(text(R.string.to_save)).performClick()

        // After saving, the page is opened again, so both values are read back rather than taken
        // from the old form.
        screen.waitFor(text(R.string.key_settings))
        screen.tap(text(R.string.device_settings))
        screen.waitFor("UTC+5")
        screen.switchBeside(text(R.string.door_ringer)).assertIsOff()
    }

    @Test
    fun aWiFiSlotOfThePanelIsSetThroughTheCloud() {
        openDeviceSetup()
        screen.tap(text(R.string.device_settings))
        // The second network's name field sits lower on the form and is scrolled to before typing.
        val secondNetwork = hasSetTextAction() and hasText(text(R.string.name_wi_fi, 2))
        screen.scrollTo(secondNetwork)
        screen.node(secondNetwork).performTextInput("Office")
        rule.onNodeWithText(text(R.string.to_save)).performClick()

        screen.waitFor(text(R.string.key_settings))
        screen.tap(text(R.string.device_settings))
        screen.waitFor(text(R.string.door_ringer))
        // scrollTo keeps trying until a field holding Office is found, so it doubles as the check
        // that slot 2 was saved.
        screen.scrollTo(hasSetTextAction() and hasText("Office"))
    }

    @Test
    fun aPanelIsRegisteredByItsTwentyDigitCode() {
        screen.waitFor { screen.shows(hasContentDescription("Person")) }
        rule.onNodeWithContentDescription("Person").performClick()
        screen.tap(text(R.string.get_main_key))
        screen.buttonBelow(text(R.string.subscribers_master_key)).performClick()
        // This 20-digit code is one the server knows as panel 2002.
        screen.node(hasSetTextAction()).performTextInput("20020000000000000002")
        screen.tap(text(R.string.reg_main_key))

        screen.waitGone(text(R.string.register_20_digit_code))   // on to the key list, which syncs the keys
        // The server then lists both panels, the synced 2001 and the new 2002.
        val panels = runBlocking { (user.graph.remoteDataSourceMDE.getAwaKeys().first() as Result.Success).data }
        assertEquals(listOf("2001", "2002"), panels.map { it.code })
    }

    @Test
    fun onlyATwentyDigitCodeIsSentAndAnUnknownOneIsRefused() {
        screen.waitFor { screen.shows(hasContentDescription("Person")) }
        rule.onNodeWithContentDescription("Person").performClick()
        screen.tap(text(R.string.get_main_key))
        screen.buttonBelow(text(R.string.subscribers_master_key)).performClick()
        // With 19 digits the register button stays disabled; the next input adds one digit, making
        // 20, and enables it.
        screen.node(hasSetTextAction()).performTextInput("2002000000000000000")
        rule.onNodeWithText(text(R.string.reg_main_key)).assertIsNotEnabled()
        rule.onNode(hasSetTextAction()).performTextInput("9")
        screen.tap(text(R.string.reg_main_key))

        // The code has the right length but matches no device, so the server's Unknown device
        // message is shown.
        screen.waitFor("Unknown device")
    }
}
