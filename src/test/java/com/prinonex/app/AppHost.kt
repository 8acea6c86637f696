package com.prinonex.app

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.navigation.NavBackStackEntry
import androidx.test.core.app.ActivityScenario
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.prinonex.core.Backend
import com.prinonex.core.SignedInUser
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.widget.utils.WidgetReceiver
import java.time.Duration
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/** The stand-in server up and the app's settings pointed at it, for a run with nobody signed in yet. */
class StandInServer : ExternalResource() {
    override fun before() { Backend.url }
}

/** [SignedInUser] with the number the running test names (one number a test keeps the stand-in's users apart). */
class User(vararg numbers: Pair<String, String>) : TestRule {
    private val numbers = numbers.toMap()
    lateinit var signedIn: SignedInUser

    override fun apply(base: Statement, description: Description): Statement =
        SignedInUser(numbers.getValue(description.methodName)).also { signedIn = it }.apply(base, description)
}

/** The texts of every window the app shows (a dialog is a window of its own), in screen order. */
fun SemanticsNodeInteractionsProvider.screenText(): List<String> {
    fun texts(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
    return onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap(::texts)
}

/** Runs the main thread (view models resume there; timers need its clock to move) until the condition holds. */
fun ComposeTestRule.waitFor(timeoutMillis: Long = 15_000, condition: () -> Boolean) = waitUntil(timeoutMillis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    condition()
}

/**
 * The same for a test that starts the app with no Compose test rule. That rule's test dispatcher resumes the app's
 * effects on whatever thread ends their wait (a server call's, a query's); on a phone they resume on the main
 * thread, where HandlingCriticality's navigation and the door's countdown timer must run.
 */
fun idleUntil(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Condition still not satisfied after $timeoutMillis ms" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** Where MainActivity's navigation stands. */
fun ActivityScenario<MainActivity>.backStackEntry(): NavBackStackEntry {
    lateinit var entry: NavBackStackEntry
    onActivity { entry = it.navController.currentBackStackEntry!! }
    return entry
}

/** The home screen's part: Robolectric's app-widget shadow as the host of the app's door widget. */
class WidgetHost(private val context: Context) {
    private val manager = shadowOf(AppWidgetManager.getInstance(context))
    private val provider = ComponentName(context, WidgetReceiver::class.java)

    init {
        // Glance runs the widget's session as work; WorkManager is one per JVM, and Robolectric makes the app anew
        // for every test: this test's app gets a WorkManager of its own, from the app's own configuration.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, (context as Configuration.Provider).workManagerConfiguration))
    }

    /** Places a widget, as a launcher does (the id bound to the provider, then the provider's update), and waits for it to show. */
    fun place(id: Int) {
        manager.addInstalledProvider(AppWidgetProviderInfo().also { it.provider = provider })
        manager.bindAppWidgetId(id, provider)
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        idleUntil { views(id).isNotEmpty() }
    }

    /** The views the widget shows now (none before its first update). */
    fun views(id: Int): List<View> {
        fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        return manager.getViewFor(id)?.let(::all).orEmpty()
    }

    fun texts(id: Int) = views(id).filterIsInstance<TextView>().map { it.text.toString() }

    /** Taps the widget's one tappable part. */
    fun tap(id: Int) = views(id).single { it.hasOnClickListeners() }.performClick()
}
