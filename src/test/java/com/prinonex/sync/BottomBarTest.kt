/*
 * Checks MainActivity's bottom tabs for a signed-in user. Before the activity launches, the Before
 * rule builds a BroadcastRepositoryImpl from the user's graph, blocks until getBroadcasts emits a
 * Resource.Success, and stores the result with insertBroadcasts. One test walks the tabs in
 * sequence, and each step waits for both the expected route and a piece of visible text. It ends
 * on the scanner tab without the camera permission.
 */
package com.prinonex.sync

import android.Manifest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import com.prinonex.core.SignedInUser
import com.prinonex.core.data.Resource
import com.prinonex.core.data.repository.BroadcastRepositoryImpl
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The bottom bar: each tab opens its screen (the video tab is there once the phone's cameras are
 * stored); without the camera the scanner's tab asks for it instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BottomBarTest {
    /**
     * Order 0, so the user is signed in before the cameras are loaded and before the activity
     * starts.
     */
    @get:Rule(order = 0) val user = SignedInUser("9102000021")
    @get:Rule(order = 1) val cameras = Before {
        val g = user.graph
        runBlocking {
            // first suspends until a Success is emitted; earlier emissions are skipped, and
            // runBlocking holds the rule until insertBroadcasts has returned.
            BroadcastRepositoryImpl(g.localDataSource, g.remoteDataSourceMDE, g.remoteDataSourceLServers, g.userManager, g.context)
                .run { getBroadcasts(true, "").first { it is Resource.Success }; insertBroadcasts() }
        }
    }
    @get:Rule(order = 2) val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Matching both the label and Role.Tab limits the match to the bar item, because onNode fails
     * when more than one node matches.
     */
    private fun tab(label: Int) =
        rule.onNode(hasText(rule.text(label)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))

    /**
     * Keeps the last dotted segment of the route and drops any query, so "a.b.KeyListNav?id={id}"
     * gives "KeyListNav"; it is false while there is no destination.
     */
    private fun at(route: String) =
        rule.activity.navController.currentDestination?.route?.substringAfterLast('.')?.substringBefore('?') == route

    @Test
    fun eachTabOpensItsScreen() {
        rule.waitFor { rule.shows("Front door") }
        tab(R.string.keys).assertIsSelected()

        tab(R.string.preferences).performClick()
        rule.waitFor { at("KeyAndBroadcastListNav") && rule.shows("Front door camera") }
        // The back dispatcher is called on the main thread through runOnUiThread.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitFor { rule.shows("Front door") }

        tab(R.string.video).performClick()
        rule.waitFor { at("BroadcastListNav") && rule.shows("Front door camera") }
        tab(R.string.video).assertIsSelected()
        tab(R.string.my_adresses).performClick()
        rule.waitFor { at("MyAddressesNav") && rule.shows("1 Test Street, flat 12") }
        tab(R.string.keys).performClick()
        rule.waitFor { at("KeyListNav") && rule.shows("Front door") }

        // The first tap asks through the system prompt; a later tap with the camera still not granted opens the settings dialog.
        tab(R.string.action_scan_qr).performClick()
        // Done once the shadow activity's last permission request includes CAMERA.
        rule.waitFor { shadowOf(rule.activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.CAMERA) == true }
        tab(R.string.action_scan_qr).performClick()
        rule.waitFor { rule.shows(rule.text(R.string.access_to_camera)) }
        // Neither scanner tap changed the selection, so the keys tab is still selected.
        tab(R.string.keys).assertIsSelected()
    }
}
