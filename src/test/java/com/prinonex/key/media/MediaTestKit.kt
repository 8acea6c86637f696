package com.prinonex.key.media

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import com.google.firebase.messaging.RemoteMessage
import com.prinonex.core.SignedInUser
import com.prinonex.core.data.Resource
import com.prinonex.core.data.repository.BroadcastRepositoryImpl
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastsUseCase
import com.prinonex.core.domain.usecase.broadcast.InsertBroadcastUseCase
import com.prinonex.key.pushService.PushService
import com.prinonex.key.ui.notifications.NotificationCenter
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A phone number of this area's range not used before in this test JVM: the stand-in keeps each phone's state. */
fun newPhone() = (9105000000L + phones.incrementAndGet()).toString()
private val phones = AtomicLong()

/** The signed-in user's cameras fetched through the app's own getVideo call into its database before the app starts. */
class WithCameras(private val user: SignedInUser) : ExternalResource() {
    val broadcasts get() = user.graph.db.broadcastDao().getBroadcastsFromBd()

    override fun before() = runBlocking {
        val g = user.graph
        val repository = BroadcastRepositoryImpl(g.localDataSource, g.remoteDataSourceMDE, g.remoteDataSourceLServers, g.userManager, app)
        withTimeout(20_000) {
            GetBroadcastsUseCase(repository)(shouldFetch = true).filterIsInstance<Resource.Success<List<Broadcast>>>().first()
            InsertBroadcastUseCase(repository)()
        }
        check(broadcasts.isNotEmpty())
    }
}

val app: Application get() = RuntimeEnvironment.getApplication()

/**
 * A data message handed to the app's push service as Firebase hands it, waited for until the service
 * has stored it (the notification centre lists what is stored).
 */
fun SignedInUser.push(vararg data: Pair<String, String>) {
    val before = graph.localDataSource.getNotifications().size
    Robolectric.setupService(PushService::class.java)
        .onMessageReceived(RemoteMessage.Builder("9105@fcm.googleapis.com").setData(mapOf(*data)).addData("from", "9105").build())
    await { graph.localDataSource.getNotifications().size > before }
}

/** The stand-in's notifications for this user that are not yet confirmed as received or viewed. */
fun SignedInUser.unread() = runBlocking {
    (graph.remoteDataSourceLServers.getUnreadNotification() as com.prinonex.core.data.Result.Success).data.data!!.list!!
}

/** What the block reads from the scenario's activity, on its thread. */
fun <A : Activity, T> ActivityScenario<A>.read(block: (A) -> T): T {
    var value: Result<T>? = null
    onActivity { value = runCatching { block(it) } }
    return value!!.getOrThrow()
}

/** The notification centre as the bell opens it. */
fun openCentre(): ActivityScenario<NotificationCenter> =
    ActivityScenario.launch(Intent(app, NotificationCenter::class.java))

/** Scrolls the list on screen until the node with the text is shown. */
fun ComposeTestRule.scrollToText(text: String) =
    waitFor { runCatching { onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text)) }.isSuccess }

/** Runs the main thread's queue until the condition holds (for screens without Compose). */
fun await(ms: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $ms ms" }
        Thread.sleep(20)
    }
}

/** Runs what the main thread has queued (the view models resume there) until the condition holds; prints the screen if it never does. */
fun ComposeTestRule.waitFor(ms: Long = 15_000, condition: () -> Boolean) = try {
    waitUntil(ms) { shadowOf(Looper.getMainLooper()).idle(); condition() }
} catch (e: Throwable) {
    println(onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE)); throw e
}

fun ComposeTestRule.waitForText(text: String) = waitFor { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** The views of the given type on the activity's screen (an AndroidView's content, a snackbar). */
inline fun <reified T : View> Activity.views(): List<T> = allViews(window.decorView).filterIsInstance<T>()

fun allViews(v: View): List<View> =
    listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()
