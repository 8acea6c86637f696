/*
 * Runs the login screens inside a bare ComponentActivity, with each destination's view model built
 * from a CoreGraph's repository, user manager and countries holder, so the flows go through the
 * real use cases. Each test starts the NavHost at one destination, drives the UI by string
 * resources, and reads StubServer's codes and messengers maps to learn the code sent to a number
 * or the messenger that was recorded. loggedIn is set only by the pin screen's callback. Numbers
 * are typed without the leading 7 and looked up with it, which matches the normalized phone that
 * the sign-in test asserts.
 */
package com.prinonex.login

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.google.gson.Gson
import com.prinonex.core.CoreGraph
import com.prinonex.core.domain.entity.Phone
import com.prinonex.core.domain.usecase.login.AddTokenForVoipPushUseCase
import com.prinonex.core.domain.usecase.login.AuthorizeMessengerUseCase
import com.prinonex.core.domain.usecase.login.RegisterPhoneUseCase
import com.prinonex.core.domain.usecase.login.VerifyPasswordUseCase
import com.prinonex.login.nav.consentProcessingNavigations.ConsentProcessingNav
import com.prinonex.login.nav.enterPhoneNavigations.EnterPhoneNav
import com.prinonex.login.nav.enterPinCodeNavigations.EnterPinCodeNav
import com.prinonex.login.nav.enterPinCodeNavigations.navigationComponents.TechnicalSupportNav
import com.prinonex.login.nav.slidesNavigations.PresentationSlidesNav
import com.prinonex.login.ui.consentProcessing.ConsentProcessing
import com.prinonex.login.ui.consentProcessing.ConsentProcessingViewModel
import com.prinonex.login.ui.help.screen.TechnicalSupportScreen
import com.prinonex.login.ui.help.viewModel.TechnicalSupportViewModel
import com.prinonex.login.ui.phone.screen.EnterPhoneScreen
import com.prinonex.login.ui.phone.viewmodel.EnterPhoneViewModel
import com.prinonex.login.ui.pinCod.screen.EnterPinCodeScreen
import com.prinonex.login.ui.pinCod.viewmodel.EnterPinCodeViewModel
import com.prinonex.login.ui.slides.PresentationSlides
import com.prinonex.login.ui.utils.ACTION_WHATSAPP
import com.prinonex.login.ui.utils.WHATSAPP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Lazy because rule.activity exists only once the rule's statement is running, which is after
     * this class has been constructed.
     */
    private val graph by lazy { CoreGraph(rule.activity.applicationContext) }
    /**
     * Flipped only by EnterPinCodeScreen's completion callback; tests poll it through waitFor.
     */
    private var loggedIn = false
    private fun text(id: Int) = rule.activity.getString(id)

    /** The login graph's destinations, each with its view model made from the real use cases. */
    private fun start(startDestination: Any) = rule.setContent {
        // The destinations are typed routes, so startDestination is a route object such as
        // EnterPhoneNav.
        val nav = rememberNavController()
        val login = graph.loginRepository
        NavHost(nav, startDestination = startDestination) {
            composable<PresentationSlidesNav> { PresentationSlides(nav) }
            composable<ConsentProcessingNav> { ConsentProcessing(nav, ConsentProcessingViewModel(graph.userManager)) }
            composable<EnterPhoneNav> {
                EnterPhoneScreen(nav, EnterPhoneViewModel(RegisterPhoneUseCase(login), graph.countriesHolder, graph.userManager))
            }
            composable<EnterPinCodeNav> {
                // The view model is built inside the destination's lambda, and the phone reaches
                // the screen as a JSON string in the route, which Gson turns back into a Phone.
                val vm = EnterPinCodeViewModel(graph.userManager, VerifyPasswordUseCase(login), AddTokenForVoipPushUseCase(login), RegisterPhoneUseCase(login))
                val phone = Gson().fromJson(it.toRoute<EnterPinCodeNav>().numberPhone, Phone::class.java)
                EnterPinCodeScreen(nav, vm, phone) { loggedIn = true }
            }
            composable<TechnicalSupportNav> { TechnicalSupportScreen(nav, TechnicalSupportViewModel(AuthorizeMessengerUseCase(login))) }
        }
    }

    /** Runs what the main thread has queued (the view models' coroutines resume there) until the condition holds. */
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    /**
     * Finishes once at least one node shows the string with that resource id, with the main looper
     * drained on each poll.
     */
    private fun waitForText(id: Int) = waitFor { rule.onAllNodesWithText(text(id)).fetchSemanticsNodes().isNotEmpty() }

    /** Types the number, asks for the code and closes the code screen's first dialog. */
    private fun requestCode(number: String) {
        start(EnterPhoneNav)
        // The phone screen has a single text field, so onNode finds exactly one match.
        rule.onNode(hasSetTextAction()).performTextInput(number)
        rule.onNodeWithText(text(R.string.authorize)).performClick()
        // The dialog has to appear before its resume button can be pressed; this also shows that
        // the request went through.
        waitForText(R.string.alert_dialog_enter_password)
        rule.onNodeWithText(text(R.string.resume_dialog)).performClick()
    }

    /**
     * The pin screen has one text field per digit: the i-th field gets the i-th digit, and a code
     * longer than the number of fields throws an index error.
     */
    private fun typeCode(code: String) = code.forEachIndexed { i, digit ->
        rule.onAllNodes(hasSetTextAction())[i].performTextInput(digit.toString())
    }

    @Test
    fun slidesLeadToTheConsentPage() {
        start(PresentationSlidesNav)
        // After four taps the start button is expected; waitForIdle between taps lets each slide
        // settle first.
        repeat(4) { rule.onNodeWithText(text(R.string.next_btn)).performClick(); rule.waitForIdle() }
        rule.onNodeWithText(text(R.string.start_button)).performClick()

        waitForText(R.string.consent_to_processing)
    }

    @Test
    fun consentOpensTheDocumentThenLeadsToThePhone() {
        start(ConsentProcessingNav)
        rule.onNodeWithText(text(R.string.go_ahead)).performClick()
        // Read right after go_ahead is pressed, before the toggle and continue, so it is the
        // intent that the document link started.
        val opened = shadowOf(rule.activity.application as Application).nextStartedActivity
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText(text(R.string.continue_button)).performClick()

        assertEquals(Intent.ACTION_VIEW, opened.action)
        waitForText(R.string.authorize)
    }

    @Test
    fun theCodeFromTheServerSignsTheUserIn() {
        requestCode("9002220001")
        // The code was stored under the normalized number, with 7 in front of the typed one.
        typeCode(StubServer.codes.getValue("79002220001"))
        rule.onNodeWithText(text(R.string.accept)).performClick()

        waitFor { loggedIn }
        assertTrue(graph.userManager.userAuth)
        assertEquals("79002220001", graph.userManager.phone.normalized)
        assertTrue(graph.userManager.getToken().isNotEmpty())
    }

    @Test
    fun aWrongCodeShowsTheErrorAndKeepsTheCodeScreen() {
        requestCode("9002220002")
        val code = StubServer.codes.getValue("79002220002")
        // Every digit is changed, so no position can match: "0" becomes "1" and any other digit
        // becomes "0", so "1024" turns into "0100".
        typeCode(code.map { if (it == '0') '1' else '0' }.joinToString(""))
        rule.onNodeWithText(text(R.string.accept)).performClick()

        // The error dialog has appeared and the accept button is still there, so the code screen
        // was not left.
        waitForText(R.string.title_dialog)
        assertFalse(loggedIn)
        rule.onNodeWithText(text(R.string.accept)).assertExists()
    }

    @Test
    fun theCodeIsSentAgainOnlyAfterTheTimer() {
        requestCode("9002220003")
        val first = StubServer.codes.getValue("79002220003")
        // Right after the request the resend action must not exist yet.
        rule.onAllNodesWithText(text(R.string.try_reauthorisation)).assertCountEquals(0)

        // Moves the Compose clock 61 seconds on; resending counts as done once the stored code
        // differs from the first one.
        rule.mainClock.advanceTimeBy(61_000)
        rule.onNodeWithText(text(R.string.try_reauthorisation)).performClick()

        waitFor { StubServer.codes.getValue("79002220003") != first }
    }

    @Test
    fun supportAsksForTheMessengerAndOpensIt() {
        requestCode("9002220004")
        // The support link is likewise pressed only after the clock has moved past the timer.
        rule.mainClock.advanceTimeBy(61_000)
        rule.onNodeWithText(text(R.string.authorisation_title)).performClick()
        rule.onNodeWithText(text(R.string.whatsapp)).performClick()

        val opened = shadowOf(rule.activity.application as Application).nextStartedActivity
        // The started intent's data string must equal ACTION_WHATSAPP, and StubServer must record
        // WHATSAPP for the number.
        assertEquals(ACTION_WHATSAPP, opened.dataString)
        waitFor { StubServer.messengers["79002220004"] == WHATSAPP }
    }

    @Test
    fun aShortNumberIsNotSent() {
        start(EnterPhoneNav)
        rule.onNode(hasSetTextAction()).performTextInput("900")
        rule.onNodeWithText(text(R.string.authorize)).performClick()
        rule.waitForIdle()

        // "900" would normalize to "7900", so no code stored under that key means no request was
        // made, and the authorize button shows the screen stayed.
        assertNull(StubServer.codes["7900"])
        rule.onNodeWithText(text(R.string.authorize)).assertExists()
    }
}
