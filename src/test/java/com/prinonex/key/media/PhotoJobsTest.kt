/*
 * Opens OpenPhotoActivity with the intent photoCall builds, the one a photo push's notification
 * starts, and checks what the screen shows and does. The SignedInUser rule supplies the signed-in
 * user whose graph and unread pushes the tests read and change. The call tests check the snapshot,
 * the title, the date and time split out of one extra, the address and the read mark. They then
 * check that accepting starts MainActivity and finishes the screen, and that a changed sizeFile
 * gives the error text instead of a picture. The history test hosts HistoryFragment in a bare
 * OpenPhotoActivity and feeds it saved picture entries through userManager.
 */
package com.prinonex.key.media

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import com.prinonex.core.SignedInUser
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import com.prinonex.key.ui.history.fragment.HistoryFragment
import com.prinonex.key.ui.photo.OpenPhotoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The photo-call screen a photo push's notification opens, and the photo history. */
@RunWith(RobolectricTestRunner::class)
class PhotoJobsTest {
    /**
     * Listed as a rule, so the signed-in user exists before any test body launches a screen.
     */
    @get:Rule val user = SignedInUser(newPhone())

    /** The intent the photo push's notification starts, with the extras the push's worker gives it. */
    private fun photoCall(title: String, callId: String, pushId: String, sizeFile: String = "69") =
        Intent(app, OpenPhotoActivity::class.java).setAction("PhotoOpenAction")
            .putExtra("PhotoOpenAction", "com.prinonex.OpenPhotoDialog").putExtra("title", title).putExtra("codeMP", "500001")
            .putExtra("callId", callId).putExtra("pushID", pushId).putExtra("dateTime", "01-02-2026 10:20:30")
            .putExtra("Notification_ID", "").putExtra("sizeFile", sizeFile)

    /**
     * The !! makes a missing view fail the test at once instead of handing null to the caller.
     */
    private fun <T : View> ActivityScenario<OpenPhotoActivity>.view(id: Int): T = read { it.findViewById<T>(id)!! }

    @Test
    fun thePhotoCallShowsTheSnapshotConfirmsThePushAndOpensTheDoor() {
        // The stand-in's history holds pushes 1 and 2, both still unread.
        val photo = ActivityScenario.launch<OpenPhotoActivity>(photoCall("Someone at the door", "call-61", pushId = "1"))
        // The snapshot is loaded after launch, so the test waits for a drawable before it reads
        // the other views.
        await { photo.view<ImageView>(R.id.photoImageView).drawable != null }
        assertEquals("Someone at the door", photo.view<TextView>(R.id.nameTextView).text)
        // The dateTime extra is split at its space: the part before it goes to the date view and
        // the rest goes to the time view.
        assertEquals("01-02-2026", photo.view<TextView>(R.id.datePhotoCall).text)
        assertEquals("10:20:30", photo.view<TextView>(R.id.timePhotoCall).text)
        // The address is not among the extras, so the test waits for it rather than reading it
        // straight after launch.
        await { photo.view<TextView>(R.id.nameTextViewAddress).text == "1 Test Street, entrance 1" }
        await { user.unread().none { it.id == 1 } }

        photo.view<View>(R.id.acceptButton).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        // The panel code arrives as the codeMP extra and must leave under the key codeMp with the
        // same value.
        assertEquals("500001", opened.getStringExtra("codeMp"))
        photo.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun aLaterPhotoCallShowsItsOwnTitle() {
        // The first screen is closed before the second starts, so the second title must come from
        // a fresh activity and its own extras.
        ActivityScenario.launch<OpenPhotoActivity>(photoCall("Someone at the door", "call-62", pushId = "1")).close()
        val second = ActivityScenario.launch<OpenPhotoActivity>(photoCall("Courier at the gate", "call-63", pushId = "2"))

        // Read with no wait: the title must already be set from the extras when launch returns.
        assertEquals("Courier at the gate", second.view<TextView>(R.id.nameTextView).text)
    }

    @Test
    @Config(qualifiers = "fa")
    fun thePhotoCallShowsTheSnapshotOnAPhoneInPersian() {
        val photo = ActivityScenario.launch<OpenPhotoActivity>(photoCall("Someone at the door", "call-65", pushId = "1"))
        await { photo.view<ImageView>(R.id.photoImageView).drawable != null }
    }

    @Test
    fun aSnapshotTheServerDoesNotHaveShowsItsError() {
        // Only sizeFile differs from the passing calls, so the failed request comes from that
        // value alone.
        val photo = ActivityScenario.launch<OpenPhotoActivity>(photoCall("Someone at the door", "call-64", "1", sizeFile = "70"))
        await { photo.view<TextView>(R.id.errorTextView).visibility == View.VISIBLE }

        assertEquals("File not found", photo.view<TextView>(R.id.errorTextView).text)
        // The error path must leave the image view without a drawable.
        assertEquals(null, photo.view<ImageView>(R.id.photoImageView).drawable)
    }

    @Test
    fun theHistoryPagesThroughTheKeysSavedPictures() {
        val key = runBlocking { user.graph.keyRepository.getLocalKeys() }.first { it.codeMp == "500001" }
        // Each saved entry is a uri, a caption and a year joined by |, stored under the key's
        // code.
        user.graph.userManager.savedImageMap = mapOf(key.code to setOf("file:///gate.png|North gate|2025", "file:///yard.png|Yard|2026"))
        val host = ActivityScenario.launch<OpenPhotoActivity>(Intent(app, OpenPhotoActivity::class.java))
        host.onActivity {
            // commitNow adds the fragment before onActivity returns, so the wait below sees its
            // views.
            it.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, HistoryFragment().apply { arguments = bundleOf("key" to key) }).commitNow()
        }
        await { host.view<View>(R.id.photoImageCarousel).let { allViews(it).filterIsInstance<TextView>().isNotEmpty() } }

        assertEquals(key.address, host.view<TextView>(R.id.addressTextView).text)
        // setOf keeps insertion order, so the first TextView in the carousel belongs to the first
        // entry: its caption, a line break, then its year.
        assertEquals("North gate\n2025", allViews(host.view<View>(R.id.photoImageCarousel)).filterIsInstance<TextView>().first().text.toString())
    }
}
