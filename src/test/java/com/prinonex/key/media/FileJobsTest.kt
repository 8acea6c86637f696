/*
 * Pushes notifications that carry files into the app as data messages, opens the notification
 * centre and checks that each file is fetched into a folder of the app's cache, shown, and for
 * pictures and clips inserted into the media store. Rule order matters: the user is set up first,
 * its cameras are loaded second, and the empty compose rule only attaches to whatever activity
 * openCentre launches. A download is judged by the cached file's length against the push's
 * announced size, or its bytes against the server's PDF file. Gallery saves are read from the
 * inserts the shadow content resolver recorded, and PDF display from the bytes the PDF shadow last
 * opened.
 */
package com.prinonex.key.media

import android.provider.MediaStore
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.prinonex.core.Backend
import com.prinonex.core.SignedInUser
import com.prinonex.core.data.local.entity.NotificationEntity
import com.prinonex.key.R
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The files notifications bring, fetched from the stand-in, shown and saved. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowPdfRenderer::class, ShadowPdfPage::class])
class FileJobsTest {
    /**
     * newPhone gives each test a number not used before in this JVM, so one test's pushes and
     * files do not reach another's.
     */
    @get:Rule(order = 0) val user = SignedInUser(newPhone())
    @get:Rule(order = 1) val cameras = WithCameras(user)
    @get:Rule(order = 2) val rule = createEmptyComposeRule()

    private fun text(id: Int) = app.getString(id)
    private fun cached(folder: String, name: String) = File(app.cacheDir, "$folder/$name")
    /**
     * Robolectric records each insert on the content resolver; a saved picture or clip appears
     * here as one statement with its URI and values.
     */
    private val savedToGallery get() = shadowOf(app.contentResolver).insertStatements

    /** The user has loaded the notification history before, so the centre lists only what the test pushes. */
    @Before fun historyLoaded() = user.graph.userManager.getAllNotifications(true)

    /** Confirms the "file saved" dialog a finished download shows. */
    private fun confirmDownloaded() {
        // Matching Save only under a dialog keeps the click off any Save text outside the dialog.
        rule.waitForText(text(R.string.dialog_save_file))
        rule.onNode(hasText(text(R.string.saveBtn)) and hasAnyAncestor(isDialog())).performClick()
    }

    /**
     * Only sizeFile varies between tests: with 69 the picture is fetched, with 70 the server
     * answers "File not found".
     */
    private fun photoPush(sizeFile: String) = user.push("action" to "photoCall", "pushID" to "31", "title" to "Someone at the door",
        "codeMP" to "500001", "callId" to "call-31", "dateTime" to "01-02-2026 10:20:30", "sizeFile" to sizeFile, "days" to "7")

    @Test
    fun aPhotoCallPictureIsFetchedByItsHashShownAndSavedToTheGallery() {
        photoPush(sizeFile = "69")
        val centre = openCentre()
        // The expected name is the push's dateTime with its space dropped, plus .jpg.
        val name = "01-02-202610:20:30.jpg"
        rule.waitForText(name)
        rule.onNodeWithText(text(R.string.download)).performClick()
        confirmDownloaded()
        // The cached picture must be exactly the 69 bytes the push announced.
        assertEquals(69L, cached("Photo", name).length())

        rule.onNodeWithText(text(R.string.browse_button)).performClick()
        // The viewer shows the picture with its file name as content description.
        rule.waitFor { rule.onAllNodesWithContentDescription(name).fetchSemanticsNodes().isNotEmpty() }
        // After going back from the viewer the card offers to save the picture into the gallery.
        centre.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText(text(R.string.need_save_picture))
        rule.onNodeWithText(text(R.string.need_save_picture)).performClick()

        // single() also fails unless exactly one insert was recorded.
        val saved = savedToGallery.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals(name, saved.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }

    /**
     * "+fa" adds a Persian locale to the class's screen qualifiers; the expected cache name stays
     * the same as in the default locale.
     */
    @Test
    @Config(qualifiers = "+fa")
    fun aPictureFetchedOnAPhoneInPersianIsSavedToTheGalleryFromItsCard() {
        photoPush(sizeFile = "69")
        openCentre()
        rule.waitForText("01-02-202610:20:30.jpg")
        rule.onNodeWithText(text(R.string.download)).performClick()
        confirmDownloaded()
        assertEquals(69L, cached("Photo", "01-02-202610:20:30.jpg").length())

        // The card stays on screen: its button now saves the picture.
        rule.waitForText(text(R.string.need_save_picture))
        rule.onNodeWithText(text(R.string.need_save_picture)).performClick()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, savedToGallery.single().uri)
    }

    @Test
    fun aPictureWhoseHashTheServerDoesNotKnowIsNotFetched() {
        photoPush(sizeFile = "70")
        openCentre()
        rule.waitForText("01-02-202610:20:30.jpg")
        rule.onNodeWithText(text(R.string.download)).performClick()

        // The error is literal text, not a string resource.
        rule.waitForText("File not found")
        // A refused download leaves no file in the cache.
        assertFalse(cached("Photo", "01-02-202610:20:30.jpg").exists())
    }

    @Test
    fun anArchiveClipIsFetchedPlayedAndSavedToTheGallery() {
        user.push("action" to "VideoArchive", "pushID" to "41", "title" to "Archive", "key" to "24000500001", "idRows" to "7",
            "nameFile" to "clip.mp4", "sizeFile" to "20", "dateStart" to "2026-12-15 09:40", "duration" to "1", "days" to "7", "srv" to "L3")
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO)
        val centre = openCentre()
        // The card's line is dateStart, two spaces, then the localized duration label and the
        // push's duration.
        rule.waitForText("2026-12-15 09:40  ${text(R.string.duration)}: 1")
        rule.onNodeWithText(text(R.string.download_button)).performClick()
        confirmDownloaded()
        assertEquals(20L, cached("VideoArchive", "clip.mp4").length())

        rule.onNodeWithText(text(R.string.browse_button)).performClick()
        // PlayerView is a classic View inside the screen, so it is found by walking the activity's
        // view tree on the activity's own thread.
        rule.waitFor { centre.read { it.views<PlayerView>().size } == 1 }
        val player = centre.read { it.views<PlayerView>().single().player as ExoPlayer }
        // The player must have been given the cached file's path rather than a remote address.
        assertEquals(cached("VideoArchive", "clip.mp4").path, player.currentMediaItem!!.localConfiguration!!.uri.path)
        centre.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText(text(R.string.save))
        rule.onNodeWithText(text(R.string.save)).performClick()

        // The clip's insert can come after the click returns, hence the wait before reading it.
        rule.waitFor { savedToGallery.isNotEmpty() }
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, savedToGallery.single().uri)
    }

    @Test
    fun aStatementIsFetchedAndOpened() {
        user.push("action" to "pdf", "pushID" to "51", "title" to "Statement", "message" to "Your statement for January",
            "dateTime" to "01-02-2026 10:20:30", "hash" to "doc1", "sizeFile" to "308", "duration" to "30")
        openCentre()
        rule.waitForText("Your statement for January")
        rule.onNodeWithText(text(R.string.download_button)).performClick()
        confirmDownloaded()
        // Arrays compare by identity, so both byte arrays are turned into lists to compare
        // contents; the server's file is read by a path relative to the working directory.
        assertEquals(File("stubs/server/files/doc.pdf").readBytes().toList(), cached("Pdf", "01-02-202610:20:30.pdf").readBytes().toList())

        rule.onNodeWithText(text(R.string.browse_button)).performClick()
        rule.waitFor { rule.onAllNodesWithContentDescription("PDF Preview").fetchSemanticsNodes().isNotEmpty() }
        // The bytes the PDF shadow opened last must be the server's file, so the preview rendered
        // the fetched document.
        assertEquals(File("stubs/server/files/doc.pdf").readBytes().toList(), ShadowPdfRenderer.opened.last().toList())
    }

    // A push without a size is stored with an empty one; the download goes on without it.
    @Test
    fun aStatementPushedWithoutASizeIsFetched() {
        user.push("action" to "pdf", "pushID" to "53", "title" to "Statement", "message" to "Your statement for May",
            "dateTime" to "01-05-2026 10:20:30", "hash" to "doc1", "duration" to "30")
        openCentre()
        rule.waitForText("Your statement for May")
        rule.onNodeWithText(text(R.string.download_button)).performClick()
        confirmDownloaded()
        // With no size to compare against, the cached length is checked against the server's file.
        assertEquals(File("stubs/server/files/doc.pdf").length(), cached("Pdf", "01-05-202610:20:30.pdf").length())
    }

    // An archive push from the server's history is stored with its text as sent, here without a size.
    @Test
    fun anArchivePushWithoutASizeIsListedAtZeroMegabytes() {
        // The entity goes straight into the local database, past the push service, so its text is
        // kept exactly as given, with no sizeFile field.
        val body = """{"Action":"VideoArchive","title":"Archive","key":"24000500001","nameFile":"clip2.mp4","dateStart":"2026-12-16 09:40","days":"7","duration":"1","idRows":"8","srv":"L3"}"""
        runBlocking { user.graph.localDataSource.insertNotificationToBase(NotificationEntity(42, "videoArchive", body, "09:41", "16.12.2026", false, false)) }
        openCentre()
        rule.waitForText("2026-12-16 09:40  ${text(R.string.duration)}: 1")
        // file_size filled with "0" is the size line a card shows when its text carries no size.
        rule.onNodeWithText(app.getString(R.string.file_size, "0")).assertExists()
    }

    // Its error shows once, on its own card, though another statement's card and a universal card are on the screen too.
    @Test
    fun aStatementTheServerDoesNotHaveShowsItsErrorAndIsNotKept() {
        // Three cards are pushed: a universal notice and two statements sharing a size, of which
        // only March's hash is unknown to the server.
        user.push("file" to """{"typeFile":"PDF","sizeFile":"308","hash":"doc1","url":"${Backend.url}files","view":false,"nameFile":"notice.pdf"}""",
            "text" to """{"title":"Water notice","message":"No hot water on Friday","date":"16.12.2026"}""")
        user.push("action" to "pdf", "pushID" to "51", "title" to "Statement", "message" to "Your statement for January",
            "dateTime" to "01-02-2026 10:20:30", "hash" to "doc1", "sizeFile" to "308", "duration" to "30")
        user.push("action" to "pdf", "pushID" to "52", "title" to "Statement", "message" to "Your statement for March",
            "dateTime" to "01-04-2026 10:20:30", "hash" to "nosuch", "sizeFile" to "308", "duration" to "30")
        openCentre()
        rule.waitForText("Your statement for March")
        rule.waitForText("Your statement for January")
        rule.waitForText("Water notice")
        // March's download button is taken as the nearest one below its message: the bottom of
        // March's text is the cut-off, and of the buttons below it the smallest top wins.
        val march = rule.onNodeWithText("Your statement for March").fetchSemanticsNode().boundsInRoot.bottom
        rule.onAllNodesWithText(text(R.string.download_button)).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top > march }.minBy { it.boundsInRoot.top }
            .let { node -> rule.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }).performClick() }

        rule.waitForText("File not found")
        // Exactly one error may show, so the failure stays on March's card.
        rule.onAllNodesWithText("File not found").assertCountEquals(1)
        rule.onNodeWithText(text(R.string.retry)).assertExists()
        rule.onNodeWithText(text(R.string.cancel)).performClick()
        rule.waitFor { rule.onAllNodesWithText("File not found").fetchSemanticsNodes().isEmpty() }
        // Cancel removes the error, and no file is left under March's cache name.
        assertFalse(cached("Pdf", "01-04-202610:20:30.pdf").exists())
    }

    @Test
    fun aUniversalPushShowsItsTextAndFetchesItsFileFromItsLink() {
        // A universal push carries its file, text and buttons as JSON strings; the file's url
        // points at the server's files path.
        user.push(
            "file" to """{"typeFile":"PDF","sizeFile":"308","hash":"doc1","url":"${Backend.url}files","view":false,"nameFile":"notice.pdf"}""",
            "text" to """{"title":"Water notice","message":"No hot water on Friday","date":"16.12.2026"}""",
            "buttons" to """[{"action":"openLink","buttonText":"Details","parameter":"https://example.org/water"}]""",
        )
        openCentre()
        rule.waitForText("Water notice")
        rule.onNodeWithText("No hot water on Friday").assertExists()
        rule.onNodeWithText(text(R.string.download_button)).performClick()

        // No dialog is confirmed here; the test polls the cache until the file reaches the
        // announced 308 bytes.
        rule.waitFor { cached("Pdf", "notice.pdf").length() == 308L }
        rule.onNodeWithText(text(R.string.browse_button)).performClick()
        rule.waitFor { rule.onAllNodesWithContentDescription("PDF Preview").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(File("stubs/server/files/doc.pdf").readBytes().toList(), ShadowPdfRenderer.opened.last().toList())
    }
}
