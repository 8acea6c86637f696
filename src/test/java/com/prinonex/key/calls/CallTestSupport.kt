package com.prinonex.key.calls

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.messaging.RemoteMessage
import com.prinonex.core.Backend
import com.prinonex.core.SignedInUser
import com.prinonex.ip_smd.application.MainApplication
import com.prinonex.key.call.Linphone
import com.prinonex.key.pushService.PushService
import org.linphone.core.StubSipServer
import java.util.concurrent.atomic.AtomicLong
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** What the call and push tests share: the app, its WorkManager, the push service and waiting. */
object CallTestSupport {
    private val numbers = AtomicLong(9_107_000_100)

    /** A phone number of its own for each test (the stand-in keeps one state per number). */
    fun nextPhone() = numbers.getAndIncrement().toString()

    val app: MainApplication get() = RuntimeEnvironment.getApplication() as MainApplication

    val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * WorkManager's test instance on the app's own worker factory (Hilt's, as MainApplication hands it to
     * WorkManager), with the SIP stand-in and Linphone's call state back to their start.
     */
    fun reset() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build()
        )
        StubSipServer.reset()
        Linphone.isCallAnswer = false
        Linphone.protocol = ""
    }

    /** The push service as the system starts it (Hilt injects it in onCreate). */
    fun pushService(): PushService = Robolectric.setupService(PushService::class.java)

    /** A data message as Firebase hands it to the service; "from" is the sender Firebase puts in. */
    fun push(vararg data: Pair<String, String>): RemoteMessage =
        RemoteMessage.Builder("910700@fcm.googleapis.com").setData(mapOf(*data)).addData("from", "910700").build()

    /** A call push as the server sends it: the SIP account to register, the caller and the camera. */
    fun callPush(pushId: String, vararg extra: Pair<String, String>) = push(
        "action" to "receiveCall", "pushID" to pushId, "callId" to "call-$pushId", "codeMP" to "500001",
        "fsCaller" to "Front door", "fsLogin" to "500001012", "fsPass" to "pass-$pushId", "fsOutbound" to "127.0.0.1",
        "vsProtocol" to "WebRTC", "vsUrl" to "${Backend.url}live/500001", "vsLogin" to "cam", "vsPass" to "cam-pass",
        "vsMessage" to "Someone is at the door", *extra
    )

    /** Runs the main looper until [condition] holds, for up to [timeoutMs]. */
    fun await(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    fun work(worker: Class<*>): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosByTag(worker.name).get()

    /** Waits for the worker's request, then runs it as WorkManager does once its network and delay are met. */
    fun runWork(worker: Class<*>): List<WorkInfo> {
        await { work(worker).any { it.state == WorkInfo.State.ENQUEUED } }
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        work(worker).filter { it.state == WorkInfo.State.ENQUEUED }.forEach {
            driver.setAllConstraintsMet(it.id)
            driver.setInitialDelayMet(it.id)
        }
        await { work(worker).all { it.state.isFinished } }
        return work(worker)
    }

    /** The intent a notification's PendingIntent starts (the last of a task stack). */
    fun PendingIntent.target(): Intent = shadowOf(this).savedIntents.last()

    /** The calls the app logged to the stand-in for this user. */
    fun callLogs(user: SignedInUser): List<Map<String, String>> = StubServer.callLogs[user.phone.normalized].orEmpty()

    /** The activity of this class that the app started last (a task stack starts its parents first). */
    fun startedActivity(activity: Class<*>): Intent =
        generateSequence { shadowOf(app).nextStartedActivity }.last { it.component?.className == activity.name }
}
