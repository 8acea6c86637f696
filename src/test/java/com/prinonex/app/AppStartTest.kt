package com.prinonex.app

import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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

/** Someone new to the app: from the first screen to an opened door. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NewUserStartTest {
    @get:Rule(order = 0) val server = StandInServer()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private fun text(id: Int) = rule.activity.getString(id)
    private fun shows(text: String) = text in rule.screenText()

    @Test
    fun aNewUserSignsInFromTheSlidesAndOpensADoor() {
        val prefs = rule.activity.getSharedPreferences("d-keys", 0)
        // Firebase's token request fails here (no network): the service is recorded, no token is kept.
        rule.waitFor { prefs.getString("cloud_service", "") == "FCM" }
        assertEquals("", prefs.getString("push_token", ""))
        assertTrue(shows(text(R.string.next_btn)))

        repeat(4) { rule.onNodeWithText(text(R.string.next_btn)).performClick() }
        rule.onNodeWithText(text(R.string.start_button)).performClick()
        rule.onNodeWithText(text(R.string.go_ahead)).performClick()
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText(text(R.string.continue_button)).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("9108000001")
        // RuStore push is not available here: FCM stays the cloud service.
        assertEquals("FCM", prefs.getString("cloud_service", ""))
        rule.onNodeWithText(text(R.string.authorize)).performClick()
        rule.waitFor { shows(text(R.string.resume_dialog)) }
        rule.onNodeWithText(text(R.string.resume_dialog)).performClick()
        StubServer.codes.getValue("79108000001").forEachIndexed { i, digit ->
            rule.onAllNodes(hasSetTextAction())[i].performTextInput(digit.toString())
        }
        rule.onNodeWithText(text(R.string.accept)).performClick()

        rule.waitFor { shows(text(R.string.you_have_not_any_keys)) }
        rule.onNode(hasContentDescription("Refresh")).performClick()
        rule.waitFor(30_000) { shows(text(R.string.keys_updated)) }
        rule.onNodeWithText(text(R.string.ok)).performClick()
        rule.waitFor { shows("Front door") }
        rule.onNodeWithText("Front door").performTouchInput { down(center) }
        rule.waitFor { shows(text(R.string.the_door_is_open)) }
    }
}

/** A signed-in user: the start, and the session that the server ends. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SignedInStartTest {
    @get:Rule(order = 0) val user = User(
        "aSignedInUserStartsOnTheKeyList" to "9108000201",
        "aSignInElsewhereEndsTheSessionAfterTheNotice" to "9108000202",
    )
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
        val photo = File(app.cacheDir, "Photo/call.jpg").apply { parentFile!!.mkdirs(); writeText("jpg") }
        val phone = user.signedIn.phone.normalized
        runBlocking {
            RegisterPhoneUseCase(user.signedIn.graph.loginRepository)(phone)
            VerifyPasswordUseCase(user.signedIn.graph.loginRepository)(phone, StubServer.codes.getValue(phone))
        }

        ActivityScenario.launch(MainActivity::class.java)

        rule.waitFor { shows("Session expired, log in again") }
        rule.waitFor { shows(app.getString(R.string.next_btn)) && localKeys(user).isEmpty() }
        assertFalse(user.signedIn.graph.userManager.userAuth)
        assertFalse(photo.exists())
    }
}

/** The start and the session's end where the app's effects navigate or start the door's timer: no Compose test rule (see [idleUntil]). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SignedInEntriesTest {
    @get:Rule val user = User(
        "theCallCardsIntercomCodeOpensItsDoor" to "9108000301",
        "theFifthVisitBringsTheAd" to "9108000302",
        "blockedKeysAreWipedFromThePhone" to "9108000303",
    )

    private val app = RuntimeEnvironment.getApplication()

    private fun start(critical: String): ActivityScenario<MainActivity> {
        StubServer.critical[user.signedIn.phone.normalized] = critical
        return ActivityScenario.launch(MainActivity::class.java)
    }

    @Test
    fun theCallCardsIntercomCodeOpensItsDoor() {
        val main = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("codeMp", "500001"))

        idleUntil(20_000) { main.backStackEntry().destination.hasRoute<SuccessfulOpenDoorScreenNav>() }
        assertEquals("1001", main.backStackEntry().toRoute<SuccessfulOpenDoorScreenNav>().codeKey)
    }

    @Test
    fun theFifthVisitBringsTheAd() {
        user.signedIn.graph.userManager.numberVisitApp = 4

        val main = start("11")

        idleUntil { user.signedIn.graph.userManager.numberVisitApp == 0 }
        assertTrue(main.backStackEntry().toRoute<KeyListNav>().showAdDialog)
    }

    @Test
    fun blockedKeysAreWipedFromThePhone() {
        val main = start("13")

        idleUntil { localKeys(user).isEmpty() }
        assertTrue(main.backStackEntry().toRoute<KeyListNav>().logout)
    }
}

private fun localKeys(user: User) = runBlocking { withContext(Dispatchers.IO) { user.signedIn.graph.db.keyDao().getLocalKeys() } }
