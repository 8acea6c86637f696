/*
 * Robolectric UI tests of the "Front door" key's child keys: issuing to a registered phone,
 * renaming, deleting, a time limit that crosses midnight, and refusing an unknown phone. Some
 * tests seed child keys directly on the server with remoteDataSourceMDE.addChildKey before opening
 * the UI, so the form opens filled from stored values. Results are checked on screen after
 * seeChildKeys expands the key's card, and in one test also through getChildKeys on the server.
 * Each test gets a fresh signed-in user, and child numbers are registered first, because the form
 * only accepts phones the server knows.
 */
package com.prinonex.key.issue

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.prinonex.core.SignedInUser
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import org.junit.Rule
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollTo
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import com.prinonex.core.data.Result
import kotlinx.coroutines.flow.first
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChildKeyIssueTest {
    @get:Rule(order = 0) val user = SignedInUser(Numbers.next())
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()
    private val screens = KeyScreens(rule)

    /**
     * Waits for the registerAbinat text as the sign that the issue form has loaded.
     */
    private fun openIssueForm() = with(screens) {
        openKeyManagement("Front door")
        click(text(R.string.issue_key))
        waitFor(text(R.string.registerAbinat))
    }

    /**
     * Finds the phone field by its label text; callers pass the number without the leading 7.
     */
    private fun typePhone(number: String) =
        rule.onNode(hasSetTextAction() and hasText(screens.text(R.string.phone_number_for_login))).performTextInput(number)

    @Test
    fun aKeyGivenToARegisteredPhoneIsListedUnderTheKey() = with(screens) {
        val child = Numbers.next()
        user.graph.register("7$child")
        openIssueForm()
        // Offered: the services the key has or may give; parental control is neither.
        assertTrue(shown(text(R.string.photo_challenge)) && shown(text(R.string.video_broadcast)))
        assertFalse(shown(text(R.string.parental_control_issue)))
        typePhone(child)
        // The form's second name field opens once the server knows the phone.
        val nameField = hasSetTextAction() and hasText(text(R.string.key_name)) and isEnabled()
        // The form has two enabled key_name fields only once the server has recognised the phone,
        // so the test waits for the count to reach 2 and then types into the second.
        waitFor { rule.onAllNodes(nameField).fetchSemanticsNodes().size == 2 }
        rule.onAllNodes(nameField)[1].performTextInput("Guest")
        // The switch beside the issue_key label is the one that turns the services on, as
        // deleteWithEveryServiceOff also relies on.
        switchBeside(text(R.string.issue_key)).performClick()
        click(text(R.string.accept))
        // Confirms the dialog that follows Accept.
        click("确定")
        click(text(R.string.ok))                               // the "key given" hint
        seeChildKeys()
        waitFor("Guest")
        waitFor(text(R.string.indefinedKey))                           // given without an end
    }

    @Test
    fun aChildKeyIsRenamedAndGivenAnotherOption() = with(screens) {
        // Here the child number carries the 7 prefix, because it goes straight to the server
        // rather than into the form.
        val child = "7" + Numbers.next()
        user.graph.register(child)
        // Seeds a child key named Nanny with no expiry under code key 1001.
        runBlocking { user.graph.remoteDataSourceMDE.addChildKey("1001", child, "Nanny", NO_EXPIRY, listOf("\"key\""), "3") }
        openKeyManagement("Front door")
        waitFor("Nanny")
        rule.onAllNodesWithContentDescription("Edit child key icon")[1].performClick()   // the owner's own row is first
        val name = hasSetTextAction() and hasText("Nanny") and isEnabled()
        waitFor { shown(name) }                                  // the form, filled from the child key
        // Replacement clears the old name first; plain text input would append to "Nanny".
        rule.onNode(name).performTextReplacement("Granny")
        switchBeside(text(R.string.video_broadcast)).performClick()
        click(text(R.string.save))
        seeChildKeys()
        waitFor("Granny")
        // The old name is gone too, so saving changed the existing key rather than adding a second
        // one.
        assertFalse(shown("Nanny"))
    }

    @Test
    fun aChildKeyWithEveryServiceOffIsDeletedFromItsForm() = with(screens) {
        // Two fresh numbers. The first key gets an expiry and the second gets none, so the test
        // covers both delete paths.
        val (cleaner, gardener) = List(2) { "7" + Numbers.next() }
        listOf(Triple(cleaner, "Cleaner", "2031-01-01 00:00:00"), Triple(gardener, "Gardener", NO_EXPIRY)).forEach { (child, name, end) ->
            user.graph.register(child)
            runBlocking { user.graph.remoteDataSourceMDE.addChildKey("1001", child, name, end, listOf("\"key\""), "3") }
        }
        openKeyManagement("Front door")
        waitFor("Gardener")
        // With the owner's row first and the seeded keys after it, index 2 is expected to be
        // Gardener; the edit icon is scrolled into view before it is pressed.
        rule.onAllNodesWithContentDescription("Edit child key icon")[2].apply { performScrollTo() }.performClick()
        deleteWithEveryServiceOff("Gardener")                    // no expiry: deleted at once
        seeChildKeys()
        waitFor { shown("Cleaner") && !shown("Gardener") }

        // Once Gardener is gone, index 1 is expected to be Cleaner.
        rule.onAllNodesWithContentDescription("Edit child key icon")[1].performClick()
        deleteWithEveryServiceOff("Cleaner")
        click(text(R.string.delete_button))                      // an expiry: confirmed first
        // Waits until both the confirmation question and the settings form have closed before it
        // reopens the list.
        waitFor { !shown(text(R.string.delete_key_question)) && !shown(text(R.string.change_setting_key)) }
        openKeyManagement("Front door")
        // Waits for the owner's own row as the sign that the list has reloaded.
        waitFor("Мой ключ")
        assertFalse(shown("Cleaner"))
        val rows = runBlocking { (user.graph.remoteDataSourceMDE.getChildKeys("1001", "500001").first() as Result.Success).data }
        // The server keeps only the owner's normalised phone, so both deletions reached it.
        assertEquals(listOf(user.phone.normalized), rows.map { it.phoneNumber })
    }

    /** On a child key's form: every service switched off, then its button, which now reads "Delete the key". */
    private fun deleteWithEveryServiceOff(name: String) = with(screens) {
        // Waits until the form is filled from the child key, which is when the name field holds
        // the key's name.
        waitFor { shown(hasSetTextAction() and hasText(name)) }
        switchBeside(text(R.string.issue_key)).performClick()   // turns the other services on with it
        // Scrolls the first scrollable container until the row is on screen, so switchBeside can
        // match the switch to its label by position.
        rule.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText(text(R.string.video_broadcast)))
        switchBeside(text(R.string.video_broadcast)).performClick()   // and off, every one
        rule.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText(text(R.string.delete_a_key)))
        click(text(R.string.delete_a_key))
    }

    @Test
    fun aTimeLimitSetLateInTheEveningEndsOnTheNextDay() = with(screens) {
        // The device's clock shows 23 o'clock: the earliest end it offers lies past midnight.
        atElevenAtNight { zone ->
            val tomorrow = LocalDate.now(zone).plusDays(1)
            val child = Numbers.next()
            user.graph.register("7$child")
            openIssueForm()
            typePhone(child)
            val nameField = hasSetTextAction() and hasText(text(R.string.key_name)) and isEnabled()
            waitFor { rule.onAllNodes(nameField).fetchSemanticsNodes().size == 2 }
            rule.onAllNodes(nameField)[1].performTextInput("Night guest")
            switchBeside(text(R.string.issue_key)).performClick()
            switchBeside(text(R.string.time_limit_name)).performClick()
            waitFor(text(R.string.specify_date_and_time))
            // Turning the hour wheel from the earliest offered end moves the end past midnight.
            laterHour()
            click(text(R.string.accept))
            waitFor("确定")
            // The confirmation dialog shows the end in ISO form (yyyy-MM-dd).
            assertTrue(shown(tomorrow.toString()))                      // the end the dialog shows
            click("确定")
            click(text(R.string.ok))
            seeChildKeys()
            waitFor("Night guest")
            // The list shows the same date with the until prefix in dd.MM.yyyy form, so both
            // formats must name the next day.
            assertTrue(shown(text(R.string.until) + " " + tomorrow.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))))
        }
    }

    @Test
    fun anUnregisteredPhoneIsRefused() = with(screens) {
        // This number is never registered.
        val stranger = Numbers.next()
        openIssueForm()
        typePhone(stranger)
        // The form fills error_body's %1$s with "+7" and the number, for example "+79104000005".
        waitFor(text(R.string.error_body).replace("%1\$s", "+7$stranger"))
        switchBeside(text(R.string.issue_key)).performClick()
        click(text(R.string.accept))
        // No confirmation dialog appears, so nothing was issued.
        assertFalse(shown("确定"))
    }

    /** Back on the key's settings: its "Key management" card lists the keys given from it. */
    private fun seeChildKeys() = with(screens) {
        waitFor(text(R.string.key_management_new))
        // Clicks the card header only if no edit icon shows yet, since the card may already be
        // expanded and a click would collapse it.
        if (!shown(hasContentDescription("Edit child key icon"))) click(text(R.string.key_management_new))
    }


    private companion object { const val NO_EXPIRY = "0000-00-00 00:00:00" }
}
