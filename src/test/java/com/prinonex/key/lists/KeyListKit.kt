package com.prinonex.key.lists

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinonex.core.Backend
import com.prinonex.core.SignedInUser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration

typealias ListRule<A> = AndroidComposeTestRule<ActivityScenarioRule<A>, A>

/** Runs [block] as a rule, between the signed-in user and the activity. */
class Setup(private val block: () -> Unit) : ExternalResource() {
    override fun before() = block()
}

/** Runs what the main thread has queued (the view models resume there) until the condition holds; prints the screen if it never does. */
fun <A : ComponentActivity> ListRule<A>.waitFor(condition: () -> Boolean) = try {
    waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
} catch (e: ComposeTimeoutException) {
    println(onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
    throw e
}

/** As [waitFor], letting the main looper's clock run on meanwhile (the app's own delays on the main thread). */
fun <A : ComponentActivity> ListRule<A>.waitWhileTimePasses(condition: () -> Boolean) =
    waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }

fun <A : ComponentActivity> ListRule<A>.text(id: Int, vararg args: Any): String = activity.getString(id, *args)
fun <A : ComponentActivity> ListRule<A>.shows(text: String) =
    onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
fun <A : ComponentActivity> ListRule<A>.showsIcon(description: String) =
    onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()

/** Lets [ms] pass for both clocks: Compose's (gestures, effects) and the main looper's (the app's CountDownTimers). */
fun <A : ComponentActivity> ListRule<A>.pass(ms: Long) {
    var t = 0L
    while (t < ms) {
        mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        t += 100
    }
}

/** Presses the key with [title], holds it [ms] milliseconds and lets go. */
fun <A : ComponentActivity> ListRule<A>.hold(title: String, ms: Long = 1700) {
    onNodeWithText(title).performTouchInput { down(center) }
    pass(ms)
    onNodeWithText(title).performTouchInput { up() }
}

/**
 * Another phone speaking to the stand-in server directly, as the other side of a job (a parent who
 * gives a key, the server's view of a phone's keys); [token] is empty until [signIn].
 */
class Phone(val mobile: String, var token: String = "") {
    constructor(user: SignedInUser) : this(user.phone.normalized, user.graph.userManager.getToken())

    fun signIn() = apply {
        call("regPhone")
        token = (call("sendPin", "otp" to StubServer.codes.getValue(mobile))["DATA"] as Map<*, *>)["Token"].toString()
    }

    fun call(action: String, vararg fields: Pair<String, String>, path: String = ""): Map<String, Any?> {
        val form = FormBody.Builder().add("action", action).add("mobile", mobile).add("token", token)
        fields.forEach { (k, v) -> form.add(k, v) }
        val body = http.newCall(Request.Builder().url(Backend.url + path).post(form.build()).build()).execute().body!!.string()
        return Gson().fromJson(body, object : TypeToken<Map<String, Any?>>() {}.type)
    }

    /** The keys the server holds for this phone, by code. */
    @Suppress("UNCHECKED_CAST")
    fun keys() = (call("getKey")["DATA"] as List<Map<String, Any?>>).associateBy { it["codeKey"].toString() }

    companion object {
        private val http = OkHttpClient()
    }
}
