/*
 * Compose tests on MainActivity for a signed-in user's profile and each screen it leads to, many
 * of them checked through the intents the app starts. onLogin checks whether the current
 * destination lies inside the Login graph, and started takes the next activity the app started.
 * typePin and pickQrPicture walk the two master-key flows up to the point where the server or the
 * QR check answers, and seeTheNewKey checks the reload that follows a granted key. The camera test
 * drives TestCamera to feed a scanned code. The default locale is saved when the class is built
 * and restored after each test, because the language test changes it.
 */
package com.prinonex.key.profile

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import com.prinonex.core.data.Resource
import com.prinonex.core.data.repository.BroadcastRepositoryImpl
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastsUseCase
import com.prinonex.core.navigation.ModuleGraphNavigations
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import java.io.ByteArrayInputStream
import java.io.File
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The profile and what it leads to, on the app as MainActivity starts it for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileJobsTest {
    /**
     * Signed comes first so MainActivity starts for a user who is already signed in.
     */
    @get:Rule(order = 0) val signed = Signed()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val graph get() = signed.user.graph
    /**
     * Captured when the test instance is built, before any test can change the locale.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    /**
     * hierarchy covers the destination and its parents, so any screen nested in the Login graph
     * counts.
     */
    private fun onLogin() = rule.activity.navController.currentDestination?.hierarchy
        ?.any { it.hasRoute(ModuleGraphNavigations.Login::class) } == true

    /**
     * Each call takes the next started activity from the application's shadow, so calls must
     * follow the order the app starts them.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    private companion object {
        /** The label the master-key menu's cards give their button. */
        const val CARD_BUTTON = "Скрыть"
    }

    /** The QR code a dealer gives for flat 12 of panel 500000003: its control value passes the check. */
    private val dealerQr = "1 Test Street;1;2;12;12345678901234;500000003;666666"

    @Test @Number("9106000001")
    fun theProfileShowsThePhoneAndSharesTheApp() {
        rule.openProfile()
        rule.waitForText(str(R.string.your_phone_number_is, signed.user.phone.format))

        rule.tap(str(R.string.action_share))

        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share sheet wraps the SEND intent as its EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text must end with the app's own package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=${app.packageName}"))
    }

    @Test @Number("9106000002")
    fun signingOutTellsTheServerWipesKeysOptionsAndCamerasAndReturnsToLogin() {
        val db = graph.localDataSource
        // A repository built on the graph's own sources fetches and stores cameras, so the
        // database holds broadcasts before sign-out.
        val cameras = BroadcastRepositoryImpl(db, graph.remoteDataSourceMDE, graph.remoteDataSourceLServers, graph.userManager, app)
        runBlocking {
            // Takes the first successful emission and fails the test after 20 seconds without one.
            withTimeout(20_000) { GetBroadcastsUseCase(cameras)(true).first { it is Resource.Success } }
            cameras.insertBroadcasts()
        }
        // The token is kept from before sign-out so sessionAlive can show that the server dropped
        // that very session.
        val token = graph.userManager.getToken()
        // Precondition: keys and cameras exist, so the later empty checks prove the wipe.
        assertTrue(db.getLocalKeys().isNotEmpty() && db.getLocalBroadcasts().isNotEmpty())

        rule.openProfile()
        rule.tap("Comunity Account")
        rule.tap(str(R.string.exit_from_profile))

        rule.waitFor { onLogin() }
        rule.waitFor(20_000) {
            // getLocalOptions suspends, so it runs under runBlocking inside the wait.
            db.getLocalKeys().isEmpty() && runBlocking { db.getLocalOptions() }.isEmpty() && db.getLocalBroadcasts().isEmpty()
        }
        assertFalse(graph.userManager.userAuth)
        assertFalse(sessionAlive(signed.user.phone.normalized, token))
    }

    @Test @Number("9106000003")
    fun deletingTheAccountRemovesItOnTheServerAndSignsOut() {
        val token = graph.userManager.getToken()
        rule.openProfile()
        rule.tap("Comunity Account")
        rule.tap(str(R.string.delete_account))
        rule.waitForText(str(R.string.delete_account_text_1))
        rule.tap(str(R.string.delete_account_accept))

        rule.waitFor(20_000) { onLogin() }
        assertFalse(sessionAlive(signed.user.phone.normalized, token))
    }

    @Test @Number("9106000004")
    fun supportOpensTelegramAndTheDialler() {
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:+70000000000"))
        // Registers a handler for the dial intent so the app finds an activity to send it to.
        shadowOf(app.packageManager).addResolveInfoForIntent(dial, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "dialer.example"; name = "Dialer" }
        })
        rule.openProfile()
        rule.tap(str(R.string.tech_corner))

        rule.tap(str(R.string.telegram))
        assertEquals(Uri.parse("https://t.me/example_support"), started().data)
        rule.tap(str(R.string.call_us))
        // The dialler intent must carry the same tel data as the one registered.
        started().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals(dial.data, it.data) }
    }

    @Test @Number("9106000005")
    fun theMasterKeyMenuLeadsToItsThreeWays() {
        rule.openProfile()
        rule.tap(str(R.string.get_main_key))

        rule.waitForText(str(R.string.apartments_master_key))
        rule.openCard(0)
        rule.waitForText(str(R.string.input_main_key))
        // Back returns to the master-key menu so the next card's button is shown again.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.openCard(1)
        rule.waitForText(str(R.string.register_20_digit_code))
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.openCard(2)
        rule.waitForText(str(R.string.selection_from_gallery))
    }

    /** The card's button of the master-key way at [index] (apartment, subscriber, dealer's QR). */
    private fun ComposeTestRule.openCard(index: Int) {
        waitForText(CARD_BUTTON)
        // Scrolling is tried and its failure ignored, for a card that is not in a scrollable
        // container; the click runs either way.
        onAllNodesWithText(CARD_BUTTON)[index].apply { runCatching { performScrollTo() } }.performClick()
    }

    /** The keys are loaded again with the new one, which the key list then shows. */
    private fun ComposeTestRule.seeTheNewKey() {
        // Granting a key reloads the keys, so the wait allows up to 30 seconds.
        waitForText(str(R.string.keys_updated), 30_000)
        tap(str(R.string.resume_dialog))
        waitForText("Flat 12")
    }

    private fun typePin(pin: String) {
        rule.openProfile()
        rule.tap(str(R.string.get_main_key))
        rule.openCard(0)
        rule.waitForText(str(R.string.input_main_key))
        // The first text field takes the PIN and the second takes the flat number.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput(pin)
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("12")
        rule.tap(str(R.string.next_btn))
    }

    @Test @Number("9106000006")
    fun aTwelveDigitPinShowsItsAddressAndGrantsTheKey() {
        typePin("123456789012")

        rule.waitForText("1 Test Street, flat 12")
        rule.waitForText(str(R.string.provider_text, "Test provider"))
        // One consent toggle must be checked before yes is tapped.
        rule.onNode(isToggleable()).performClick()
        rule.tap(str(R.string.yes))

        rule.seeTheNewKey()
    }

    @Test @Number("9106000007")
    fun aWrongPinShowsTheServersError() {
        typePin("000000000000")

        rule.waitForText("Wrong PIN code")
        // A refused PIN must show no address.
        assertFalse(rule.shows("1 Test Street, flat 12"))
    }

    /**
     * The master key by QR screen for [room], the picture [qr] then picked from the gallery (the app reads its
     * pixels, which Robolectric decodes in its native graphics mode).
     */
    private fun pickQrPicture(room: String, qr: String) {
        // Granting the media permission lets the gallery request go ahead without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val picture = Uri.parse("content://media/external/images/media/7")
        // Reading this content uri then returns the PNG built from qr.
        shadowOf(app.contentResolver).registerInputStream(picture, ByteArrayInputStream(qrPicture(qr)))
        rule.openProfile()
        rule.tap(str(R.string.get_main_key))
        rule.openCard(2)
        rule.waitForText(str(R.string.selection_from_gallery))
        // The flat typed here is checked against the flat in the QR, so typing 13 for a code made
        // for 12 is refused.
        rule.onNode(hasSetTextAction()).performTextInput(room)
        rule.tap(str(R.string.selection_from_gallery))

        // The gallery is started for a result, and the test answers it with RESULT_OK and the
        // picture's uri.
        val gallery = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        shadowOf(rule.activity).receiveResult(gallery.intent, android.app.Activity.RESULT_OK, Intent().setData(picture))
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) @Number("9106000008")
    fun aDealersQrFromTheGalleryShowsTheFlatAndGrantsTheKey() {
        pickQrPicture("12", dealerQr)

        rule.waitForText("500000003")
        rule.waitForText("1 Test Street")
        rule.tap(str(R.string.next_btn))

        rule.seeTheNewKey()
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) @Number("9106000009")
    fun aQrWhoseControlValueIsForgedIsRefused() {
        // Only the last field changes, so the refusal comes from the control value check alone.
        pickQrPicture("12", dealerQr.replace(";666666", ";666667"))

        rule.waitForText(str(R.string.error_qr_code))
        assertFalse(rule.shows("500000003"))
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) @Number("9106000616")
    fun aQrWithoutItsCodesIsRefused() {
        // Only the address fields are present, with none of the codes after them.
        pickQrPicture("12", "1 Test Street;1;2;12")

        rule.waitForText(str(R.string.error_qr_code))
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) @Number("9106000010")
    fun aQrForAnotherFlatIsRefused() {
        pickQrPicture("13", dealerQr)

        rule.waitForText(str(R.string.error_qr_code_room))
        assertFalse(rule.shows("500000003"))
    }

    @Test @Number("9106000011")
    fun aReceiptQrScannedByTheCameraIsVerifiedAndLeadsBackToTheProfile() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA)
        // install runs before the scanner screen binds the camera, and uninstall sits in finally
        // so a failure does not leave the provider to the next test.
        TestCamera.install()
        try {
            rule.openProfile()
            rule.tap(str(R.string.get_receipt))
            rule.waitForText(str(R.string.enter_number_room))
            rule.onNode(hasSetTextAction()).performTextInput("12")
            rule.tap(str(R.string.next_btn))
            rule.waitForText(str(R.string.scan_qr_code))

            // Called once the scan prompt is showing, since show needs the analyzer already bound.
            TestCamera.show(dealerQr)
            // The decoded text must appear on screen before it is saved.
            rule.waitForText(dealerQr)
            rule.tap(str(R.string.saveBtn))

            rule.waitForText(str(R.string.your_phone_number_is, signed.user.phone.format))
        } finally {
            TestCamera.uninstall()
        }
    }

    @Test @Number("9106000012")
    fun theChosenLanguageGoesToTheServerAndTheAppTakesIt() {
        rule.openProfile()
        rule.tap(str(R.string.language))
        rule.tap(str(com.prinonex.core.R.string.english))
        rule.tap(str(R.string.save))

        // The choice must reach userManager, then the activity's configuration, then the JVM
        // default locale.
        rule.waitFor { graph.userManager.languageApp == "en" }
        rule.waitFor { rule.activity.resources.configuration.locales[0].language == "en" }
        assertEquals("en", Locale.getDefault().language)
    }

    @Test @Number("9106000013")
    fun dataAndStorageSizesTheCacheWipesItAndKeepsTheChosenPeriod() {
        // 1 shl 20 bytes is 1 MB here and 2 shl 20 bytes in the next file is 2 MB, so the screen
        // must report 3.0 MB.
        val photo = File(app.cacheDir, "Photo").apply { mkdirs() }.resolve("p.jpg").apply { writeBytes(ByteArray(1 shl 20)) }
        val video = File(app.cacheDir, "VideoArchive").apply { mkdirs() }.resolve("v.mp4").apply { writeBytes(ByteArray(2 shl 20)) }
        rule.openProfile()
        rule.tap(str(R.string.data_and_memory))

        rule.waitForText(str(R.string.file_size, "3.0 MB"))
        rule.tap(str(R.string.clean))
        rule.waitForText(str(R.string.file_size, "0 MB"))
        assertFalse(photo.exists() || video.exists())

        // The slider is found by its tag and SetProgress action and set to 1f, which must be saved
        // as cleanType 1.
        rule.onNode(hasTestTag("tag") and SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(1f) }
        rule.tap(str(R.string.save))
        assertEquals(1, graph.userManager.cacheSettings.cleanType)
    }

    @Test @Number("9106000014")
    fun aboutOpensThePolicyAndSettingsOpenTheAppsSystemPage() {
        rule.openProfile()
        rule.tap(str(R.string.about_app))
        rule.tap(str(R.string.privacy_policy))
        assertEquals(Uri.parse("https://docs.example/art/000020"), started().data)

        rule.tap(str(R.string.back))
        rule.tap(str(R.string.preferences))
        rule.tap(str(R.string.permissions))
        started().let {
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, it.action)
            assertEquals(Uri.parse("package:${app.packageName}"), it.data)
        }
    }

    @Test @Number("9106000015")
    fun refusedNotificationsLeadToTheirSystemSettings() {
        rule.openProfile()
        rule.tap(str(R.string.get_receipt))
        // Opening receipts must first ask for the notification permission alone.
        val request = shadowOf(rule.activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        // The denial is delivered by hand, as the system would deliver it.
        rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))

        rule.waitForText(str(R.string.error_notification_denied))
        // Restricting the match to a dialog keeps the profile's own preferences entry from being
        // taken.
        rule.onNode(hasText(str(R.string.preferences)) and hasAnyAncestor(isDialog())).performClick()
        started().let {
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, it.action)
            assertEquals(app.packageName, it.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        }
    }
}
