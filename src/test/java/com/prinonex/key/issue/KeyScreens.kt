package com.prinonex.key.issue

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.printToString
import com.prinonex.core.CoreGraph
import com.prinonex.core.domain.usecase.login.RegisterPhoneUseCase
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Phone numbers of this package's tests (9104000000–9104999999), a fresh one for every user. */
object Numbers {
    private var last = 9104000000L
    @Synchronized fun next() = (++last).toString()
}

/** A person's steps on the app's screens, from the key list on. */
class KeyScreens(private val rule: AndroidComposeTestRule<*, *>) {
    fun text(id: Int) = rule.activity.getString(id)

    /** Runs what the main thread has queued (the view models resume there) until the condition holds. */
    fun waitFor(condition: () -> Boolean) = try {
        rule.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    } catch (e: Throwable) {
        dump(); throw e
    }

    fun dump() = println(rule.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))

    fun shown(matcher: SemanticsMatcher) = rule.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    fun shown(text: String) = shown(hasText(text, substring = true))
    fun waitFor(text: String) = waitFor { shown(text) }
    /** Scrolls the first node with the text into view (when it is in a list) and presses it. */
    fun click(text: String) {
        waitFor(text)
        val node = rule.onAllNodesWithText(text)[0]
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    /** The switch on the same line as a text with this label, scrolled into view. */
    fun switchBeside(label: String): SemanticsNodeInteraction {
        val labels = rule.onAllNodesWithText(label, useUnmergedTree = true).fetchSemanticsNodes().map { it.boundsInRoot }
        val switches = rule.onAllNodes(isToggleable())
        val i = switches.fetchSemanticsNodes().indexOfFirst { s -> labels.any { s.boundsInRoot.center.y in it.top - 30..it.bottom + 30 } }
        check(i >= 0) { "no switch beside $label" }
        return switches[i].also { runCatching { it.performScrollTo() } }
    }

    /** Settings tab, the key, its "Key management" card. */
    fun openKeyManagement(keyName: String) {
        click(text(com.prinonex.key.R.string.preferences))
        click(keyName)
        click(text(com.prinonex.key.R.string.key_management_new))
    }

    /** Turns the date picker's hour wheel (the fourth of day, month, year, hour and minute) to a later hour. */
    fun laterHour() {
        val wheels = rule.onAllNodes(hasScrollToIndexAction())
        val hour = wheels[wheels.fetchSemanticsNodes().size - 2]
        runCatching { hour.performScrollTo() }
        hour.performTouchInput { swipeUp() }
    }
}

/** Runs the steps while the device's clock shows 23 o'clock (the default time zone moved so); they get that zone. */
fun <T> atElevenAtNight(steps: (ZoneOffset) -> T): T {
    val shift = (23 - ZonedDateTime.now(ZoneOffset.UTC).hour + 24) % 24
    val zone = ZoneOffset.ofHours(if (shift >= 12) shift - 24 else shift)
    val before = TimeZone.getDefault()
    TimeZone.setDefault(TimeZone.getTimeZone(zone))
    try {
        return steps(zone)
    } finally {
        TimeZone.setDefault(before)
    }
}

/** Registers a phone with the stand-in (as the app's login would), so that it can be given keys. */
fun CoreGraph.register(phone: String) = runBlocking { RegisterPhoneUseCase(loginRepository)(phone) }
