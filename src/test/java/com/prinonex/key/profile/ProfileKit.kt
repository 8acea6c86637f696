package com.prinonex.key.profile

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import com.prinonex.core.Backend
import com.prinonex.core.SignedInUser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/** The phone number (from 9106000000–9106999999) of the user a test signs in. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Number(val value: String)

/** [SignedInUser] for the number on the running test's [Number]. */
class Signed : TestRule {
    lateinit var user: SignedInUser
    override fun apply(base: Statement, description: Description): Statement {
        user = SignedInUser(description.getAnnotation(Number::class.java).value)
        return user.apply(base, description)
    }
}

fun str(id: Int, vararg args: Any): String = ApplicationProvider.getApplicationContext<Context>().getString(id, *args)

/**
 * Runs what the main thread has queued (view models resume there), its clock moving on as it would
 * (the app's delays on the main thread pass), until the condition holds.
 */
fun ComposeTestRule.waitFor(timeout: Long = 10_000, condition: () -> Boolean) = try {
    waitUntil(timeout) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }
} catch (e: ComposeTimeoutException) {
    println(onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
    throw e
}

fun ComposeTestRule.shows(text: String, substring: Boolean = false) =
    onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

fun ComposeTestRule.waitForText(text: String, timeout: Long = 10_000, substring: Boolean = false) =
    waitFor(timeout) { shows(text, substring) }

/** Presses the first element showing the text, as a person would once it is on the screen. */
fun ComposeTestRule.tap(text: String) {
    waitForText(text)
    onAllNodesWithText(text)[0].apply { runCatching { performScrollTo() } }.performClick()
}

/** Waits for the key list, the screen the app starts on for a signed-in user. */
fun ComposeTestRule.waitForKeyList() =
    waitFor(20_000) { onAllNodesWithContentDescription("Person").fetchSemanticsNodes().isNotEmpty() }

/** From the key list, the profile icon of the top bar. */
fun ComposeTestRule.openProfile() {
    waitForKeyList()
    onAllNodesWithContentDescription("Person")[0].performClick()
}

/** Whether the stand-in still takes the session (phone and token) in a call of the app's kind. */
fun sessionAlive(mobile: String, token: String): Boolean {
    val form = FormBody.Builder().add("action", "checkCritical").add("mobile", mobile).add("token", token).build()
    OkHttpClient().newCall(Request.Builder().url(Backend.url).post(form).build()).execute().use {
        return !it.body!!.string().contains("\"critical\":\"12\"")
    }
}
