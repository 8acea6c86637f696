/*
 * Compose UI tests on MainActivity for the video tab, with a signed-in user and the cameras that
 * WithCameras puts in place. openVideoTab and openCamera navigate by visible text, and camera is
 * the one broadcast WithCameras holds. streamUrl asks the remote data source for the same link the
 * app fetches and joins its parts. That string is compared with the player's media item or the
 * WebView's loaded page. Tests that change the stored broadcast or the server do so before
 * openCamera, so the screen reads the changed state.
 */
package com.prinonex.key.media

import android.webkit.WebView
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.prinonex.core.SignedInUser
import com.prinonex.core.data.Result
import com.prinonex.core.util.toBroadcast
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The video tab, the live view with its open button, and the archive request. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoJobsTest {
    /**
     * Rule order matters: the user first, then the cameras for that user, then the activity, which
     * must start with both already in place.
     */
    @get:Rule(order = 0) val user = SignedInUser(newPhone())
    @get:Rule(order = 1) val cameras = WithCameras(user)
    @get:Rule(order = 2) val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Strings come from the running activity's resources with their format arguments, so they
     * match whatever locale the app shows.
     */
    private fun text(id: Int, vararg args: Any) = rule.activity.getString(id, *args)
    /**
     * single() fails the test unless WithCameras holds exactly one broadcast.
     */
    private val camera get() = cameras.broadcasts.single()

    private fun openVideoTab() {
        rule.waitForText(text(R.string.video))
        rule.onNodeWithText(text(R.string.video)).performClick()
        rule.waitForText("Front door camera")
    }

    private fun openCamera() {
        openVideoTab()
        rule.onNodeWithText("Front door camera").performClick()
        // The live screen's heading is online_broadcast_from_address with the camera's name filled
        // in; seeing it means the screen opened.
        rule.waitForText(text(R.string.online_broadcast_from_address, "Front door camera"))
    }

    /** The stream address the stand-in gives for the camera, joined as protocol + login:password@url. */
    private fun streamUrl() = runBlocking {
        // The cast and the !! fail the test if the server answers with anything but a successful
        // link.
        val link = (user.graph.remoteDataSourceLServers.getVideoBroadcast(camera.toBroadcast()) as Result.Success).data.data!!
        "${link.protocol}${link.login}:${link.password}@${link.url}"
    }

    @Test
    fun theVideoTabListsTheCameras() {
        openVideoTab()
        rule.onNodeWithText(camera.address).assertExists()
    }

    @Test
    fun theLiveViewPlaysTheStreamTheServerGives() {
        openCamera()
        // The PlayerView appears only after the link is fetched, so the test waits before it takes
        // the single one.
        rule.waitFor { rule.activity.views<PlayerView>().isNotEmpty() }
        val player = rule.activity.views<PlayerView>().single().player as ExoPlayer

        // The player must have been given exactly the joined protocol, login, password and url.
        assertEquals(streamUrl(), player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Checks the link is RTSP, so this test covers the path that plays through ExoPlayer.
        assertTrue(streamUrl().startsWith("rtsp://"))
    }

    @Test
    fun aWebRtcCameraIsShownInAWebPageAtTheServersAddress() {
        // The stored protocol is changed before opening, so the screen picks its WebView instead
        // of a player.
        runBlocking { user.graph.db.broadcastDao().updateBroadcast(camera.copy(protocol = "WebRTC")) }
        openCamera()
        // lastLoadedUrl comes from Robolectric's WebView shadow and stays null until a page is
        // loaded.
        rule.waitFor { rule.activity.views<WebView>().any { shadowOf(it).lastLoadedUrl != null } }

        assertEquals(streamUrl(), shadowOf(rule.activity.views<WebView>().single()).lastLoadedUrl)
        assertTrue(streamUrl().startsWith("https://"))
        // The WebRTC path must create no player at all.
        assertTrue(rule.activity.views<PlayerView>().isEmpty())
    }

    @Test
    fun aCameraTheServerNoLongerHasShowsItsErrorInsteadOfAPlayer() {
        // The camera is deleted on the server first, so the app's link request fails.
        runBlocking { user.graph.remoteDataSourceMDE.delVideoTranslate(camera.code) }
        openCamera()
        rule.waitForText("Camera not found")

        assertTrue(rule.activity.views<PlayerView>().isEmpty())
    }

    @Test
    fun theOpenButtonOpensTheCamerasDoor() {
        openCamera()
        rule.waitForText(text(R.string.button_open_door))
        rule.onNodeWithText(text(R.string.button_open_door)).performClick()

        // The confirmation is a classic TextView rather than a Compose node, so it is found in the
        // view tree.
        rule.waitFor { rule.activity.views<TextView>().any { it.text == text(R.string.the_door_is_open) } }
    }

    @Test
    fun anArchiveClipIsRequested() {
        openCamera()
        rule.onNodeWithText(text(R.string.get_video_archive)).performClick()
        rule.waitForText(text(R.string.select_date_and_time))
        // The calendar's day cells: yesterday's is the one enabled cell with its number.
        val yesterday = LocalDate.now().minusDays(1).dayOfMonth.toString()
        // MaterialCalendarView is a View, so its day cells are found by walking the view tree, not
        // through semantics.
        allViews(rule.activity.views<MaterialCalendarView>().single())
            .filterIsInstance<CheckedTextView>().first { it.isEnabled && it.text == yesterday }.performClick()
        rule.onNodeWithText(text(R.string.request_archive)).performClick()

        rule.waitForText(text(R.string.success_get_archive))
        // Matching on a click action as well as the text skips any non-clickable text with the
        // same label.
        rule.onNode(hasText(text(R.string.ok)) and hasClickAction()).performClick()
        // The archive request is done once no node shows the date-and-time prompt.
        rule.waitFor { rule.onAllNodesWithText(text(R.string.select_date_and_time)).fetchSemanticsNodes().isEmpty() }
    }
}
