/*
 * Drives the signed-in app through the Settings tab to a key's or camera's settings page and
 * checks each card against the local repository, the server, toasts and started intents. The rules
 * run in order: the user signs in, PanelsAndCameras syncs panels and cameras into the database,
 * the activity starts, and DumpOnFailure prints the semantics tree if a test fails. Screen wraps
 * the waits, taps and bounds-based lookups, and each of its waits also idles the main looper,
 * where the view models resume. The fixed qualifiers set the screen size that those bounds and
 * scrolls are measured on.
 */
package com.prinonex.key.detail

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.prinonex.core.SignedInUser
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import com.prinonex.key.profile.waitForText
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A key's (or camera's) settings page, reached from the Settings tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class KeySettingsJobsTest {
    @get:Rule(order = 0) val user = SignedInUser(Phones.next())
    @get:Rule(order = 1) val cameras = PanelsAndCameras(user)
    @get:Rule(order = 2) val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule(order = 3) val dump = DumpOnFailure(rule)
    private val screen = Screen(rule)
    private fun text(id: Int, vararg args: Any) = screen.text(id, *args)

    /** The colour swatches of the appearance card: the clickable cells of its first grid. */
    private fun colour(index: Int) = rule.onAllNodes(hasClickAction() and
        hasParent(SemanticsMatcher.keyIsDefined(SemanticsProperties.CollectionInfo)) and
        SemanticsMatcher("no description") { SemanticsProperties.ContentDescription !in it.config })[index]

    /**
     * Clears and then types, looking the field up each time; onNode needs exactly one editable
     * field on the page, or it fails.
     */
    private fun rename(name: String) {
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput(name)
    }

    /**
     * Reads the key straight from the repository; the delete tests expect null once the key is
     * gone.
     */
    private fun localKey(code: String) = runBlocking { user.graph.keyRepository.getKeyByCode(code) }

    @Test
    fun theSettingsPageShowsTheKeysCards() {
        // Front door is key 1001, an ordinary key, so the four key cards show and the panel's
        // device configuration card does not.
        screen.openSettingsOf("Front door")

        screen.waitFor(text(R.string.key_settings))
        listOf(R.string.key_info, R.string.key_appearance, R.string.key_description, R.string.key_management_new)
            .forEach { screen.waitFor(text(it)) }
        assertFalse(screen.shows(text(R.string.device_configuration)))
    }

    @Test
    fun keyInfoShowsTheDealerAndOpensItsLink() {
        screen.openSettingsOf("Front door")
        screen.tap(text(R.string.key_info))

        screen.waitFor(text(R.string.dealer_text, "Test dealer"))
        assertTrue(screen.shows(text(R.string.code_location_this_key, "500001")))
        assertTrue(screen.shows(text(R.string.room_number, "12")))
        rule.onNodeWithText(text(R.string.detailed)).performTouchInput { click(centerLeft) }   // on the word
        // nextStartedActivity takes the intent that the tap launched, and the dealer link must
        // open as ACTION_VIEW with the dealer's address.
        val opened = shadowOf(rule.activity.application as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://dealer.example/", opened.dataString)
    }

    @Test
    fun aNewNameAndColourAreSavedAndListed() {
        screen.openSettingsOf("Front door")
        screen.tap(text(R.string.key_appearance))
        screen.waitFor { screen.shows(hasSetTextAction()) }
        rename("Porch")
        colour(6).performClick()   // #ff656565
        rule.onNodeWithText(text(R.string.save)).performClick()

        // Saving closes the settings page. The list then shows the new name, a toast confirms it,
        // and key 1001 holds the new title and colour.
        screen.waitGone(text(R.string.key_settings))
        screen.waitFor("Porch")
        assertEquals(text(R.string.saved, "Porch"), ShadowToast.getTextOfLatestToast())
        assertEquals("Porch" to "#ff656565", localKey("1001")!!.let { it.title to it.color })
    }

    @Test
    fun anEmptyNameIsRefusedWithItsToast() {
        screen.openSettingsOf("Front door")
        screen.tap(text(R.string.key_appearance))
        screen.waitFor { screen.shows(hasSetTextAction()) }
        // An empty name is refused. The toast is awaited because it shows asynchronously, the page
        // stays open, and the stored title keeps its old value.
        rename("")
        rule.onNodeWithText(text(R.string.save)).performClick()

        screen.waitFor { ShadowToast.getTextOfLatestToast() == text(R.string.key_title_cant_be_empty) }
        assertTrue(screen.shows(text(R.string.key_settings)))
        assertEquals("Front door", localKey("1001")!!.title)
    }

    @Test
    fun theDescriptionListsConnectedAndAvailableServices() {
        screen.openSettingsOf("Front door")
        screen.tap(text(R.string.key_description))

        screen.waitFor(text(R.string.you_have_connected))
        assertTrue(screen.shows("Server opening"))   // connected
        assertTrue(screen.shows("Key"))              // available to connect
        assertFalse(screen.shows("Bluetooth"))       // neither
    }

    @Test
    fun keyManagementListsTheOwnKeyFirstThenTheIssuedOnes() {
        // A new number on every call, so the holder of the issued key is new to the server.
        val child = "7" + Phones.next()
        // The key is issued on the server before the page opens, so the management card loads it
        // alongside the own key.
        runBlocking { user.graph.remoteDataSourceMDE.addChildKey("1001", child, "Anna", "2031-01-01 00:00:00", listOf("qr"), "1") }
        screen.openSettingsOf("Front door")
        screen.tap(text(R.string.key_management_new))

        screen.waitFor("Anna")
        // Order is compared by the rows' top edges on screen: the own row, Мой ключ, must sit
        // above the issued one.
        val rows = listOf("Мой ключ", "Anna").map { rule.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        assertTrue(rows[0] < rows[1])
        assertTrue(screen.shows(text(R.string.possibilities_title)))

        // Leaving the page clears its view model, and that ends its watch on the issued keys.
        val model = ViewModelProvider(rule.activity.navController.currentBackStackEntry!!)[KeyDetailViewModel::class.java]
        // The private childKeys LiveData is read by reflection while the page's back stack entry
        // is still current; after going back that entry is gone.
        val issuedKeys = KeyDetailViewModel::class.java.getDeclaredField("childKeys").apply { isAccessible = true }.get(model) as LiveData<*>
        // Back goes through the activity's dispatcher on the UI thread, so the page leaves the
        // stack and its view model is cleared.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        screen.waitGone(text(R.string.key_settings))
        // The test passes only once the LiveData has no observers left, which shows the watch on
        // the issued keys has ended.
        screen.waitFor { !issuedKeys.hasObservers() }
    }

    @Test
    fun aKeyGivenToTheUserIsLeft() {
        // Yard gate is key 1002, given to this user, so its management card offers deleting it.
        // Deleting drops it from the list and from the local store.
        screen.openSettingsOf("Yard gate")
        screen.tap(text(R.string.key_management_new))
        screen.tap(text(R.string.delete_a_key))
        screen.tap(text(R.string.delete_button))

        screen.waitGone(text(R.string.key_settings))
        screen.waitGone("Yard gate")
        assertNull(localKey("1002"))
    }

    @Test
    fun theOwnerDeletesTheMasterKey() {
        screen.openSettingsOf("Front door")
        screen.tap(text(R.string.key_management_new))
        screen.waitFor("Мой ключ")
        // The first edit icon belongs to the own row, which the list shows first. Its form puts
        // the delete button lower down, hence the scroll.
        rule.onAllNodesWithContentDescription("Edit child key icon")[0].performClick()
        screen.scrollTo(hasText(text(R.string.delete_a_key)))
        screen.tap(text(R.string.delete_a_key))
        screen.tap(text(R.string.delete_button))

        // Deleting the master key returns to the list, where Yard gate remains and Front door is
        // gone.
        screen.waitFor("Yard gate")
        screen.waitGone("Front door")
        assertNull(localKey("1001"))
    }

    @Test
    fun theOwnRowSavedFromANewMasterKeysDescriptionShowsTheCoachSheet() {
        // Registers an apartment master key from the profile: a 12-digit code and flat 12, then
        // the address is confirmed. A sync follows and ends in the keys-updated message, and only
        // after that is the key's description opened through the advice.
        screen.waitFor { screen.shows(hasContentDescription("Person")) }
        rule.onNodeWithContentDescription("Person").performClick()
        screen.tap(text(R.string.get_main_key))
        screen.buttonBelow(text(R.string.apartments_master_key)).performClick()
        screen.waitFor(text(R.string.input_main_key))
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("123456789012")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("12")
        screen.tap(text(R.string.next_btn))
        screen.waitFor("1 Test Street, flat 12")
        // The address page has a single switch, which is turned on before confirming.
        rule.onNode(isToggleable()).performClick()
        screen.tap(text(R.string.yes))
        rule.waitForText(text(R.string.keys_updated), 30_000)   // the sync's delays pass on the main thread's clock
        screen.tap(text(R.string.resume_dialog))
        screen.tap(text(R.string.advice))
        // The button sends the last of the key's rows (here the holder's own), which load after it shows.
        screen.waitFor(text(R.string.change_setting_key))
        // The view model's childKey list must be filled before the tap, or the button has no row
        // to send.
        screen.waitFor { ViewModelProvider(rule.activity.navController.currentBackStackEntry!!)[KeyDetailViewModel::class.java]
            .childKey.value.orEmpty().isNotEmpty() }
        screen.tap(text(R.string.change_setting_key))
        screen.scrollTo(hasText(text(R.string.save)))
        screen.tap(text(R.string.save))

        // Saving the own row by this route brings up the coach sheet, whose title is awaited.
        screen.waitFor(text(R.string.key_modal_title))
    }

    @Test
    fun aCameraIsRenamedThenItsLinkDeleted() {
        // A camera's page has its own appearance and management cards. Renaming closes it with a
        // toast, and deleting its link then removes it from the list.
        screen.openSettingsOf("Front door camera")
        screen.tap(text(R.string.appearance_broadcast))
        screen.waitFor { screen.shows(hasSetTextAction()) }
        rename("Porch camera")
        rule.onNodeWithText(text(R.string.save)).performClick()
        screen.waitGone(text(R.string.broadcast_settings))
        screen.waitFor("Porch camera")
        assertEquals(text(R.string.saved, "Porch camera"), ShadowToast.getTextOfLatestToast())

        screen.tap("Porch camera")
        screen.tap(text(R.string.broadcast_management))
        screen.tap(text(R.string.delete_broadcast))
        screen.tap(text(R.string.delete_button))
        screen.waitGone(text(R.string.broadcast_settings))
        screen.waitGone("Porch camera")
    }

    @Test
    fun aStandKeyShowsTheDetailsSwitch() {
        screen.openSettingsOf("Front door")
        screen.tap(text(R.string.key_appearance))
        screen.waitFor { screen.shows(hasSetTextAction()) }
        rename("Стенд 1")   // a stand key: "Стенд" in the name, grey, the wheel icon
        colour(6).performClick()
        // Index 5 picks the sixth icon. The name, the grey swatch at index 6 and this icon
        // together make the key a stand key.
        rule.onAllNodesWithContentDescription("Key Icons")[5].performClick()
        rule.onNodeWithText(text(R.string.save)).performClick()
        screen.waitGone(text(R.string.key_settings))
        // The details switch starts off, and saving a stand key does not turn it on.
        assertFalse(user.graph.userManager.switchStateDetails)

        screen.tap("Стенд 1")
        screen.scrollTo(hasText(text(R.string.justSwitch)))
        // The details switch is the only toggleable node on the stand key's page, and turning it
        // on is kept in userManager.switchStateDetails.
        rule.onNode(isToggleable()).performClick()
        rule.onNode(isToggleable()).assertIsOn()
        assertTrue(user.graph.userManager.switchStateDetails)
    }
}
