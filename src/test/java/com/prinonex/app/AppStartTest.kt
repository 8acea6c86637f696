/*
 * Drives MainActivity on Robolectric from launch. A new user goes through the slides, sign-in and
 * the key list to an opened door, and signed-in users start in ways that depend on what the server
 * is set to answer. Rule order puts the server or the signed-in user in place before any activity
 * starts. Each test then waits on screen text, the navigation route or stored state, through a
 * Compose rule or through idleUntil without one. localKeys reads the user's stored keys, so tests
 * can check that they were wiped.
 */
package com.prinonex.app

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.TouchInjectionScope
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import androidx.test.core.app.ActivityScenario
import com.prinonex.core.domain.usecase.login.RegisterPhoneUseCase
import com.prinonex.core.domain.usecase.login.VerifyPasswordUseCase
import com.prinonex.ip_smd.R
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.key.nav.openDoorNavigations.SuccessfulOpenDoorScreenNav
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer

/**
 * Someone new to the app, on a phone of 360 x 740 dp: from the first screen to an opened door, by the key list's tabs
 * and top bar. Each control is touched at its centre, as a finger does, once it is seen to have a size and to lie on
 * its window; a control that something covers doesn't get the touch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class NewUserStartTest {
    /**
     * Order 0 runs before order 1 launches MainActivity, so the server is up and its URL
     * properties are set before the activity starts.
     */
    @get:Rule(order = 0) val server = StandInServer()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private fun text(id: Int) = rule.activity.getString(id)
    private fun shows(text: String) = text in rule.screenText()
    /**
     * Compares only the route's simple name: the text after the last dot and before any query. So
     * "com.prinonex.key.nav.elementsNavigations.KeyListNav?logout=false" matches "KeyListNav", and
     * a null destination never matches.
     */
    private fun at(route: String) =
        rule.activity.navController.currentDestination?.route?.substringAfterLast('.')?.substringBefore('?') == route

    /**
     * The root is found by walking parents to the last one, and its size stands for the window.
     * With a window 360 px wide, a control at x 300 px that is 100 px wide ends at 400 px and
     * fails before any touch is sent. The default gesture is a click at the centre.
     */
    private fun touch(control: SemanticsNodeInteraction, gesture: TouchInjectionScope.() -> Unit = { click(center) }) {
        val node = control.fetchSemanticsNode()
        val window = generateSequence(node, SemanticsNode::parent).last().size
        val (at, size) = node.positionInWindow to node.size
        assertTrue("$size: 0 px", size.width > 0 && size.height > 0)
        assertTrue("$at $size: off the screen of $window", at.x >= 0 && at.y >= 0 && at.x + size.width <= window.width && at.y + size.height <= window.height)
        control.performTouchInput(gesture)
    }

    /**
     * Finds the node by the resource's text; fetching fails if no node or more than one node shows
     * that text.
     */
    private fun touch(text: Int) = touch(rule.onNode(hasText(text(text))))

    @Test
    fun aNewUserSignsInFromTheSlidesAndOpensADoor() {
        val prefs = rule.activity.getSharedPreferences("d-keys", 0)
        // Firebase's token request fails here (no network): the service is recorded, no token is kept.
        rule.waitFor { prefs.getString("cloud_service", "") == "FCM" }
        assertEquals("", prefs.getString("push_token", ""))
        assertTrue(shows(text(R.string.next_btn)))

        // Each tap needs exactly one node with that text, so any screen showing Next twice would
        // fail here.
        repeat(4) { touch(R.string.next_btn) }
        touch(R.string.start_button)
        touch(R.string.go_ahead)
        touch(rule.onNode(isToggleable()))
        touch(R.string.continue_button)
        rule.onNode(hasSetTextAction()).performTextInput("9108000001")
        // RuStore push is not available here: FCM stays the cloud service.
        assertEquals("FCM", prefs.getString("cloud_service", ""))
        touch(R.string.authorize)
        rule.waitFor { shows(text(R.string.resume_dialog)) }
        touch(R.string.resume_dialog)
        // The code the server holds for the normalized number is typed one digit per text field:
        // digit i goes into field i, so there must be at least as many fields as digits.
        StubServer.codes.getValue("79108000001").forEachIndexed { i, digit ->
            rule.onAllNodes(hasSetTextAction())[i].performTextInput(digit.toString())
        }
        touch(R.string.accept)

        // The new user has no keys yet. Refresh fetches them from the server, and the wait allows
        // up to 30 s for that.
        rule.waitFor { shows(text(R.string.you_have_not_any_keys)) }
        touch(rule.onNode(hasContentDescription("Refresh")))
        rule.waitFor(30_000) { shows(text(R.string.keys_updated)) }
        touch(R.string.ok)
        rule.waitFor { shows("Front door") }
        touch(R.string.preferences)
        rule.waitFor { at("KeyAndBroadcastListNav") && shows(text(R.string.select_key_or_video)) }
        touch(R.string.save)
        touch(R.string.back)
        rule.waitFor { at("KeyListNav") }
        touch(R.string.my_adresses)
        rule.waitFor { at("MyAddressesNav") }
        touch(R.string.keys)
        rule.waitFor { at("KeyListNav") }
        touch(rule.onNode(hasContentDescription("Person")))
        rule.waitFor { at("ProfileScreenNav") }
        // The profile screen is left through the system back action, run on the UI thread, not
        // through a touch.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitFor { at("KeyListNav") && shows("Front door") }
        // Only a press, with no release, is sent; the door-open text must follow from that press
        // alone.
        touch(rule.onNode(hasText("Front door"))) { down(center) }
        rule.waitFor { shows(text(R.string.the_door_is_open)) }
    }
}

/** A signed-in user: the start, and the session that the server ends. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SignedInStartTest {
    /**
     * User looks up the running method's name, so each test signs in its own number, and a test
     * missing from this map fails.
     */
    @get:Rule(order = 0) val user = User(
        "aSignedInUserStartsOnTheKeyList" to "9108000201",
        "aSignInElsewhereEndsTheSessionAfterTheNotice" to "9108000202",
    )
    /**
     * An empty rule launches nothing, so each test starts MainActivity itself after the user is
     * signed in.
     */
    @get:Rule(order = 1) val rule = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private fun shows(text: String) = text in rule.screenText()

    @Test
    fun aSignedInUserStartsOnTheKeyList() {
        ActivityScenario.launch(MainActivity::class.java)

        rule.waitFor { shows("Front door") && shows("Yard gate") }
        assertFalse(shows(app.getString(R.string.next_btn)))
    }

    @Test
    fun aSignInElsewhereEndsTheSessionAfterTheNotice() {
        // The test checks that this cached photo is deleted when the session ends.
        val photo = File(app.cacheDir, "Photo/call.jpg").apply { parentFile!!.mkdirs(); writeText("jpg") }
        val phone = user.signedIn.phone.normalized
        // A second sign-in for the same phone, made through the login use cases outside the app,
        // is what the test expects to end the app's session.
        runBlocking {
            RegisterPhoneUseCase(user.signedIn.graph.loginRepository)(phone)
            VerifyPasswordUseCase(user.signedIn.graph.loginRepository)(phone, StubServer.codes.getValue(phone))
        }

        ActivityScenario.launch(MainActivity::class.java)

        rule.waitFor { shows("Session expired, log in again") }
        // After the notice the app must be back on the first slide with no local keys; userAuth
        // and the photo are checked afterwards.
        rule.waitFor { shows(app.getString(R.string.next_btn)) && localKeys(user).isEmpty() }
        assertFalse(user.signedIn.graph.userManager.userAuth)
        assertFalse(photo.exists())
    }
}

/** The start and the session's end where the app's effects navigate or start the door's timer: no Compose test rule (see [idleUntil]). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SignedInEntriesTest {
    /**
     * There is no Compose rule here, so User needs no order.
     */
    @get:Rule val user = User(
        "theCallCardsIntercomCodeOpensItsDoor" to "9108000301",
        "theFifthVisitBringsTheAd" to "9108000302",
        "blockedKeysAreWipedFromThePhone" to "9108000303",
    )

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The value is stored for this phone before launch, so the server already answers with it on
     * the app's first call.
     */
    private fun start(critical: String): ActivityScenario<MainActivity> {
        StubServer.critical[user.signedIn.phone.normalized] = critical
        return ActivityScenario.launch(MainActivity::class.java)
    }

    @Test
    fun theCallCardsIntercomCodeOpensItsDoor() {
        // Launched with only the codeMp extra; the test expects navigation to the successful-open
        // screen for code key 1001.
        val main = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("codeMp", "500001"))

        idleUntil(20_000) { main.backStackEntry().destination.hasRoute<SuccessfulOpenDoorScreenNav>() }
        assertEquals("1001", main.backStackEntry().toRoute<SuccessfulOpenDoorScreenNav>().codeKey)
    }

    @Test
    fun theFifthVisitBringsTheAd() {
        // Four earlier visits make this launch the fifth. The counter must then return to 0, and
        // the key list route must carry showAdDialog.
        user.signedIn.graph.userManager.numberVisitApp = 4

        val main = start("11")

        idleUntil { user.signedIn.graph.userManager.numberVisitApp == 0 }
        assertTrue(main.backStackEntry().toRoute<KeyListNav>().showAdDialog)
    }

    @Test
    fun blockedKeysAreWipedFromThePhone() {
        val main = start("13")

        // Waits for the local key table to empty, then checks that the key list route was reached
        // with logout set.
        idleUntil { localKeys(user).isEmpty() }
        assertTrue(main.backStackEntry().toRoute<KeyListNav>().logout)
    }
}

/**
 * Runs the DAO read on the IO dispatcher and blocks the test thread until the list comes back.
 */
private fun localKeys(user: User) = runBlocking { withContext(Dispatchers.IO) { user.signedIn.graph.db.keyDao().getLocalKeys() } }
