/*
 * Drives the app's QR scanner tab end to end under Robolectric, one signed-in user per test taken
 * from its Number annotation. The rule order matters: Signed signs the user in, the camera
 * resource grants CAMERA and installs TestCamera, and only then does the compose rule launch
 * MainActivity. scan walks from the key list to the scanner destination and hands the text to
 * TestCamera.show. Each test then checks the outcome either in the navigation back stack or in the
 * intents recorded by the shadow application.
 */
package com.prinonex.key.profile

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.toRoute
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.key.ui.digitalIntercom.IntercomActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A getter, so each access reads the application of the test that is running now.
 */
private val app: Application get() = RuntimeEnvironment.getApplication()

/** The scanner tab, its camera's frames handed to the app's analyzer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ScannerJobTest {
    @get:Rule(order = 0) val signed = Signed()
    // ExternalResource runs after in a finally block, so TestCamera is uninstalled even when a
    // test fails.
    @get:Rule(order = 1) val camera = object : ExternalResource() {
        override fun before() {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            TestCamera.install()
        }
        override fun after() = TestCamera.uninstall()
    }
    @get:Rule(order = 2) val rule = createAndroidComposeRule<MainActivity>()

    private fun scan(text: String) {
        rule.waitForKeyList()
        rule.tap(str(R.string.action_scan_qr))
        // Polls until the current route's name contains QrScannerScreenNav, and then lets Compose
        // settle before any frame is shown.
        rule.waitFor { rule.activity.navController.currentDestination?.route?.contains("QrScannerScreenNav") == true }
        rule.waitForIdle()
        TestCamera.show(text)
    }

    @Test @Number("9106000301")
    fun aPanelCodeOfAHeldKeyOpensThatKey() {
        scan("https://panel.example/qr/500000002")

        // toRoute throws while the top entry is not a KeyListNav; runCatching turns that into
        // null, so polling goes on until the entry carries key code "1002".
        rule.waitFor(20_000) {
            rule.activity.navController.currentBackStackEntry?.let {
                runCatching { it.toRoute<KeyListNav>().codeKeyForOpenDoor }.getOrNull()
            } == "1002"
        }
    }

    @Test @Number("9106000302")
    fun aDigitalIntercomsCodeStartsTheIntercom() {
        scan("https://panel.example/qr/500000003")
        rule.tap(str(R.string.digitalIntercom))

        // Pulls started intents until the IntercomActivity one appears; the sequence ends on null,
        // and first then throws NoSuchElementException.
        val started = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == IntercomActivity::class.java.name }
        assertEquals("500000003", started.getStringExtra("codeMp"))
    }

    @Test @Number("9106000303")
    fun anyOtherCodeOpensAsALink() {
        scan("example.org/page")

        rule.waitFor { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals(Uri.parse("https://example.org/page"), shadowOf(app).nextStartedActivity.data)
    }

    @Test @Number("9106000304")
    fun aPlainHttpLinkOpensAsItIs() {
        // An http link is expected to keep its scheme unchanged.
        scan("http://example.org/page")

        rule.waitFor { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals(Uri.parse("http://example.org/page"), shadowOf(app).nextStartedActivity.data)
    }
}
