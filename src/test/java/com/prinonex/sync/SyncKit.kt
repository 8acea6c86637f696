package com.prinonex.sync

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinonex.core.Backend
import java.time.Duration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

typealias AppRule<A> = AndroidComposeTestRule<ActivityScenarioRule<A>, A>

/** Runs [block] as a rule, e.g. between the signed-in user and the activity. */
class Before(private val block: () -> Unit) : ExternalResource() {
    override fun before() = block()
}

/**
 * Lets the main looper's clock run (the view models' delays wait on it) until the condition is met;
 * prints the screen if it never is.
 */
fun <A : ComponentActivity> AppRule<A>.waitFor(condition: () -> Boolean) = try {
    waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }
} catch (e: ComposeTimeoutException) {
    println(onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
    throw e
}

fun <A : ComponentActivity> AppRule<A>.text(id: Int): String = activity.getString(id)
fun <A : ComponentActivity> AppRule<A>.shows(text: String) =
    onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

/** Presses the key with [title] and holds it long enough to open the door; Compose's and the looper's clocks both move. */
fun <A : ComponentActivity> AppRule<A>.hold(title: String) {
    onNodeWithText(title).performTouchInput { down(center) }
    repeat(17) {
        mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
    onNodeWithText(title).performTouchInput { up() }
}

/** Another phone talking to the stand-in server on its own (a parent who gives and takes back a key). */
class OtherPhone(private val mobile: String, private var token: String = "") {

    fun signIn() = apply {
        call("regPhone")
        token = (call("sendPin", "otp" to StubServer.codes.getValue(mobile))["DATA"] as Map<*, *>)["Token"].toString()
    }

    fun call(action: String, vararg fields: Pair<String, String>): Map<String, Any?> {
        val form = FormBody.Builder().add("action", action).add("mobile", mobile).add("token", token)
        fields.forEach { (k, v) -> form.add(k, v) }
        val body = http.newCall(Request.Builder().url(Backend.url).post(form.build()).build()).execute().body!!.string()
        return Gson().fromJson(body, object : TypeToken<Map<String, Any?>>() {}.type)
    }

    /** What the server still lists for this phone's next light sync. */
    fun pending() = (call("requestUpdate", "forced" to "false")["DATA"] as Map<*, *>)["update"] as List<*>

    private companion object {
        val http = OkHttpClient()
    }
}
