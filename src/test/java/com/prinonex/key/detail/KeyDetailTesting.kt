package com.prinonex.key.detail

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.prinonex.core.SignedInUser
import com.prinonex.core.data.Resource
import com.prinonex.core.data.repository.BroadcastRepositoryImpl
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastsUseCase
import com.prinonex.core.domain.usecase.broadcast.InsertBroadcastUseCase
import com.prinonex.core.domain.usecase.key.GetKeysUseCase
import com.prinonex.ip_smd.activity.MainActivity
import com.prinonex.key.R
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.rules.ExternalResource
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.robolectric.Shadows.shadowOf

val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

/** Phone numbers of this area's range (9103000000–9103999999), a new one at each call. */
object Phones {
    private var last = 0
    @Synchronized fun next() = "9103%06d".format(++last)
}

/**
 * The user's evacuation panels and cameras synced into the app's database through the app's own calls, as
 * the full key sync stores them (SignedInUser syncs the keys and options only). Goes between SignedInUser
 * and the rule that starts the activity.
 */
class PanelsAndCameras(private val user: SignedInUser) : ExternalResource() {
    override fun before() = runBlocking<Unit> {
        val g = user.graph
        withTimeout(20_000) {
            GetKeysUseCase(g.keyRepository)(shouldFetch = true, isAwaKey = true)
                .filterIsInstance<Resource.Success<List<Key>>>().first { keys -> keys.data.any { it.isAwaKey } }
            val cameras = BroadcastRepositoryImpl(g.localDataSource, g.remoteDataSourceMDE, g.remoteDataSourceLServers,
                g.userManager, g.context)
            GetBroadcastsUseCase(cameras)(shouldFetch = true).filterIsInstance<Resource.Success<List<Broadcast>>>().first()
            InsertBroadcastUseCase(cameras)()
        }
    }
}

/** What a person does on the app's screens: wait for a text, tap it, open a key's settings page. */
class Screen(private val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>) {
    fun text(id: Int, vararg args: Any): String = rule.activity.getString(id, *args)

    /** Runs what the main thread has queued (the view models resume there) until the condition holds. */
    fun waitFor(condition: () -> Boolean) =
        rule.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    fun shows(matcher: SemanticsMatcher) = rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    fun shows(text: String) = shows(hasText(text))
    fun waitFor(text: String) = waitFor { shows(text) }
    fun waitGone(text: String) = waitFor { !shows(text) }

    fun tap(text: String) {
        waitFor(text)
        rule.onAllNodesWithText(text)[0].performClick()
    }

    /** The switch on the same line as the label. */
    fun switchBeside(label: String): SemanticsNodeInteraction {
        waitFor(label)
        val y = rule.onAllNodesWithText(label)[0].fetchSemanticsNode().boundsInRoot.center.y
        val i = rule.onAllNodes(isToggleable()).fetchSemanticsNodes().indexOfFirst { y in it.boundsInRoot.top..it.boundsInRoot.bottom }
        return rule.onAllNodes(isToggleable())[i]
    }

    /** Scrolls the screen's list until a node matches (trying again while the screen loads). */
    fun scrollTo(matcher: SemanticsMatcher) =
        waitFor { shows(hasScrollAction()) && runCatching { rule.onAllNodes(hasScrollAction())[0].performScrollToNode(matcher) }.isSuccess }

    /** The node found now, kept when its texts change (a field loses its placeholder once focused). */
    fun node(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        waitFor { shows(matcher) }
        val id = rule.onAllNodes(matcher)[0].fetchSemanticsNode().id
        return rule.onNode(SemanticsMatcher("node $id") { it.id == id })
    }

    /** The first button under the label. */
    fun buttonBelow(label: String): SemanticsNodeInteraction {
        waitFor(label)
        val y = rule.onAllNodesWithText(label)[0].fetchSemanticsNode().boundsInRoot.bottom
        val id = rule.onAllNodes(button).fetchSemanticsNodes().filter { it.boundsInRoot.top >= y }.minBy { it.boundsInRoot.top }.id
        return rule.onNode(SemanticsMatcher("node $id") { it.id == id })
    }

    /** From the key list: the Settings tab, then the key's (or camera's) row. */
    fun openSettingsOf(name: String) {
        tap(text(R.string.preferences))
        tap(name)
    }
}

/** Prints the screens' semantics trees when a test fails. */
class DumpOnFailure(private val rule: AndroidComposeTestRule<*, *>) : TestWatcher() {
    override fun failed(e: Throwable?, description: Description?) {
        runCatching { println(rule.onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = 100)) }
    }
}
