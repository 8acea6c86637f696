/*
 * Robolectric UI tests of a key's guest access: how it is listed, and how an open link and a
 * call-to-open guest number are created and removed. Every test signs in a fresh user and walks
 * from the "Front door" key's management card to its possibilities section. Created links are
 * checked against Backend.url, then through the clipboard and the started share intent. The slider
 * test reads the end date the screen shows and compares it with the current clock. MP is both the
 * panel id passed to addOpenCall and the prefix of the number the guest is told to call.
 */
package com.prinonex.key.issue

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import org.junit.Assert.assertEquals
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.prinonex.core.Backend
import com.prinonex.core.SignedInUser
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GuestAccessTest {
    @get:Rule(order = 0) val user = SignedInUser(Numbers.next())
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()
    private val screens = KeyScreens(rule)

    @Test
    fun theKeyListsItsGuestAccessAndOffersBothKinds() = with(screens) {
        // Seeds a guest number on the server before the UI opens, so the list must get it from the
        // server.
        runBlocking { user.graph.remoteDataSourceMDE.addOpenCall(MP, "7" + Numbers.next(), "Courier", NO_EXPIRY) }
        openKeyManagement("Front door")
        waitFor("Courier")                                        // the guest number the server holds
        click(text(R.string.possibilities_title))
        waitFor(text(R.string.create_link))
        // Both kinds of guest access are offered: the link and the call to open.
        assertTrue(shown(text(R.string.call_for_open)))
    }

    @Test
    fun aLinkIsMadeCopiedAndDeleted() = with(screens) {
        openKeyManagement("Front door")
        click(text(R.string.possibilities_title))
        click(text(R.string.create_link))
        click(text(R.string.create))
        // A link is shown as soon as text containing Backend.url followed by "link/" appears.
        waitFor(Backend.url + "link/")
        // Reads the link from the field's EditableText, because the shown text is a field's value
        // and not a label.
        val link = rule.onNode(hasText(Backend.url + "link/", substring = true))
            .fetchSemanticsNode().config[SemanticsProperties.EditableText].text
        // Copy and share are expected to be the first two clickable nodes with an empty content
        // description, copy first; fewer than two makes the indexing throw.
        val (copy, share) = rule.onAllNodes(hasClickAction() and hasContentDescription("")).let { it[0] to it[1] }
        copy.performClick()
        assertEquals(link, (rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        share.performClick()
        // Share starts a chooser whose EXTRA_INTENT wraps the intent carrying the link as
        // EXTRA_TEXT.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(link, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        click(text(R.string.delete))
        click(text(R.string.yes))
        waitFor(text(R.string.key_management_new))
        click(text(R.string.key_management_new))
        waitFor(text(R.string.possibilities_title))
        // After deletion the card no longer shows the link's title.
        assertFalse(shown(text(R.string.link_for_open_title)))
    }

    @Test
    fun theSliderSetsHowLongTheLinkLasts() = with(screens) {
        openKeyManagement("Front door")
        click(text(R.string.possibilities_title))
        click(text(R.string.create_link))
        waitFor(text(R.string.time_change))
        // Set to its last mark (through its accessibility action): 24 hours.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(4f) }
        click(text(R.string.create))
        waitFor(Backend.url + "link/")
        // The regex matches exactly the shape this format prints, so the date found can be parsed
        // with it.
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val shownDate = Regex("""\d{4}-\d\d-\d\d \d\d:\d\d:\d\d""")
        // Finds the first node whose Text list holds a date-shaped entry and takes that entry.
        val end = rule.onNode(SemanticsMatcher("a date") { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { shownDate.matches(it.text) }
        }).fetchSemanticsNode().config[SemanticsProperties.Text].first { shownDate.matches(it.text) }.text
        val until = LocalDateTime.parse(end, format)
        // The end was computed a few seconds before now(), so the gap comes out just under a whole
        // hour, for example 23 h 59 min 58 s. Adding one minute makes it 24 h 0 min 58 s, and
        // toHours gives 24 instead of 23.
        assertEquals(24, Duration.between(LocalDateTime.now(), until).plusMinutes(1).toHours())
    }

    @Test
    fun aGuestNumberOpensUntilItIsDeleted() = with(screens) {
        val guest = Numbers.next()
        openKeyManagement("Front door")
        click(text(R.string.possibilities_title))
        click(text(R.string.call_for_open))
        click("Ok")
        waitFor(text(R.string.call_issue_title))
        // The first text field takes the guest's number and the second the guest's name.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput(guest)
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("Courier")
        click(text(R.string.open_sluice))
        waitFor(text(R.string.delete_call_button))
        assertTrue(shown("Courier"))
        assertTrue(shown(MP + "1"))                               // the number the guest calls
        click(text(R.string.delete_call_button))
        click(text(R.string.yes))
        waitFor(text(R.string.key_management_new))
        click(text(R.string.key_management_new))
        waitFor(text(R.string.possibilities_title))
        // After deletion the possibilities section no longer lists the guest.
        assertFalse(shown("Courier"))
    }

    private companion object {
        const val MP = "500001"
        const val NO_EXPIRY = "0000-00-00 00:00:00"
    }
}
