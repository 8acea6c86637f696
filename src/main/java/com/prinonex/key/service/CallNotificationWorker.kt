/*
 * Posts an incoming-call notification built from WorkManager input data. doWork first makes sure
 * the call channel exists. It then builds a full-screen notification whose tap and full-screen
 * target is IncomingCallActivity, and whose answer and cancel buttons broadcast to
 * IncomingCallReceiver. Both targets receive the caller and SIP fields copied from the worker's
 * inputData, with missing keys turned into empty strings or small defaults. The notification
 * always uses one fixed id, so a newer call replaces the previous one, and it is removed after
 * fifteen seconds.
 */
package com.prinonex.key.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.prinonex.core.domain.usecase.call.FixedLogCallUseCase
import com.prinonex.key.R
import com.prinonex.key.call.IncomingCallActivity
import com.prinonex.key.call.IncomingCallReceiver
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class CallNotificationWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val fixedLogCallUseCase: FixedLogCallUseCase
) : CoroutineWorker(context, params) {
    /**
     * Any exception while building or posting the notification ends the work as failed, not
     * retried, because Result.retry is never returned.
     */
    override suspend fun doWork(): Result {
        return try {
            createCallNotification()
            Result.success()
        } catch (ex: Exception) {
            Result.failure()
        }
    }
    private fun createCallChannel() {
        // On API 34 exactly the channel gets IMPORTANCE_HIGH; on every other API level it gets
        // IMPORTANCE_MAX.
        val notificationChannel = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            NotificationChannel(
                CALL_CHANNEL_ID,
                "Call Heads Up Notification",
                NotificationManager.IMPORTANCE_HIGH
            )
        else
            NotificationChannel(
                CALL_CHANNEL_ID,
                "Call Heads Up Notification",
                NotificationManager.IMPORTANCE_MAX
            )
        // Sound is muted on the channel while vibration stays on; these settings only take effect
        // when the channel is first created below.
        notificationChannel.setSound(null, null)
        notificationChannel.enableVibration(true)
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is registered only once, so an existing channel with this id keeps the
        // settings it was created with.
        if (notificationManager.getNotificationChannel(CALL_CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
    private fun createCallNotification() {
        with(inputData) {
            // Each absent key becomes an empty string, except sipStatus, which defaults to "ok".
            val fsCaller = getString("fsCaller") ?: ""
            val vsLogin = getString("vsLogin") ?: ""
            val vsPass = getString("vsPass") ?: ""
            val vsOutbound = getString("vsOutbound") ?: ""
            val vsProtocol = getString("vsProtocol") ?: ""
            val vsMessage = getString("vsMessage") ?: ""
            val vsStream = getString("vsStream") ?: ""
            val codeMP = getString("codeMP") ?: ""
            val vsUrl = getString("vsUrl") ?: ""
            val sipStatus = getString("sipStatus") ?: "ok"
            // The channel has to exist before notify is called, because on API 26 and later a
            // notification posted to an unregistered channel is not shown.
            createCallChannel()
            // CALL INTENT
            val callIntent = Intent(applicationContext, IncomingCallActivity::class.java)
            // callIntentMain is the same object as callIntent, changed in place. Here
            // IS_CALL_ANSWERED is sent as the boolean false. NEW_TASK allows starting an activity
            // from the application context, and CLEAR_TOP clears activities above an existing
            // IncomingCallActivity in the task.
            val callIntentMain = callIntent
                .putExtra("fsCaller", fsCaller)
                .putExtra("vsLogin", vsLogin)
                .putExtra("vsPass", vsPass)
                .putExtra("vsOutbound", vsOutbound)
                .putExtra("vsStream", vsStream)
                .putExtra("codeMP", codeMP)
                .putExtra("vsProtocol", vsProtocol)
                .putExtra("vsMessage", vsMessage)
                .putExtra("vsUrl", vsUrl)
                .putExtra("IS_CALL_ANSWERED", false)
                .putExtra("sipStatus", sipStatus)
                .putExtra("callId", getString("callId") ?: "")
                .addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                .setClass(applicationContext, IncomingCallActivity::class.java)
            // The back stack comes from IncomingCallActivity's declared parent. Request code 789
            // with FLAG_UPDATE_CURRENT means a later call overwrites the extras of the earlier
            // PendingIntent instead of creating a second one.
            val pendingIntent = TaskStackBuilder.create(applicationContext).run {
                addParentStack(IncomingCallActivity::class.java)
                addNextIntent(callIntentMain)
                getPendingIntent(789, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Inside with(inputData), the this passed to pendingIntentWithAction is the worker's
            // Data, not the worker. One pendingIntent serves as both the tap target and the
            // full-screen intent, so on a locked device the activity can open directly.
            // setDefaults(0) keeps the builder from adding default sound, vibration or lights.
            // setAutoCancel(false) keeps the notification after a tap until the timeout or an
            // explicit cancel.
            val builder =
                NotificationCompat.Builder(applicationContext, CALL_CHANNEL_ID)
                    .setContentTitle(applicationContext.getString(R.string.notification_call_title))
                    .setContentText(applicationContext.getString(R.string.notification_call_caller, fsCaller))
                    .setSmallIcon(com.prinonex.core.R.drawable.ic_launcher_foreground)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setColor(Color.BLACK)
                    .setTimeoutAfter(CALL_NOTIFICATION_TIME_OUT)
                    .addAction(com.prinonex.core.R.drawable.ic_baseline_call_24, applicationContext.getString(R.string.notification_call_answer), pendingIntentWithAction(CALL_ANSWER_ACTION, CALL_REQUEST_CODE,this))
                    .addAction(com.prinonex.core.R.drawable.ic_baseline_call_end_24, applicationContext.getString(R.string.notification_call_cancel), pendingIntentWithAction(CALL_CANCEL_ACTION, CALL_REQUEST_CODE,this))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(false)
                    .setFullScreenIntent(pendingIntent, true)
                    .setDefaults(0)
            // Id 228 is fixed, so posting again replaces an earlier call notification instead of
            // stacking a second one.
            NotificationManagerCompat.from(applicationContext)
                .notify (CALL_NOTIFICATION_ID, builder.build())
        }
    }
    /**
     * Builds the broadcast for one action button. Every field is read again from inputData;
     * IS_CALL_ANSWERED is forwarded as a string, empty when absent, and fsGroup defaults to "0".
     * Only actionName tells answer from cancel.
     */
    private fun pendingIntentWithAction(
        actionName: String,
        pendingCode: Int,
        inputData: Data,
    ): PendingIntent {
        val intent = Intent(applicationContext, IncomingCallReceiver::class.java)
            .putExtra("fsCaller", inputData.getString("fsCaller") ?: "")
            .putExtra("vsLogin", inputData.getString("vsLogin") ?: "")
            .putExtra("vsPass", inputData.getString("vsPass") ?: "")
            .putExtra("vsOutbound", inputData.getString("vsOutbound") ?: "")
            .putExtra("vsStream", inputData.getString("vsStream") ?: "")
            .putExtra("IS_CALL_ANSWERED", inputData.getString("IS_CALL_ANSWERED") ?: "")
            .putExtra("callId", inputData.getString("callId") ?: "")
            .putExtra("codeMP", inputData.getString("codeMP") ?: "")
            .putExtra("vsProtocol", inputData.getString("vsProtocol") ?: "")
            .putExtra("vsMessage", inputData.getString("vsMessage") ?: "")
            .putExtra("vsUrl", inputData.getString("vsUrl") ?: "")
            .putExtra("codeMP", inputData.getString("codeMP") ?: "")
            .putExtra("sipStatus", inputData.getString("sipStatus") ?: "ok")
            .putExtra("fsGroup", inputData.getString("fsGroup") ?: "0")
            .setAction(actionName)
        // The declined call is logged by IncomingCallReceiver when the cancel action is taken, not
        // here when the action is built.
        // Both actions share request code 229 but differ by action, so they stay separate
        // PendingIntents. FLAG_CANCEL_CURRENT drops the earlier one carrying the previous call's
        // extras.
        return PendingIntent.getBroadcast(
            applicationContext,
            pendingCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
    }
    /**
     * Fixed identifiers for the call notification, its broadcast PendingIntents and the actions
     * they carry.
     */
    companion object {
        const val CALL_NOTIFICATION_ID: Int = 228
        const val CALL_REQUEST_CODE: Int = 229
        const val CALL_ANSWER_ACTION = "CALL_ANSWER"
        const val CALL_CANCEL_ACTION = "CALL_CANCEL"
        const val IS_CALL_ANSWERED = "IS_CALL_ANSWERED"
    }
}
const val CALL_CHANNEL_ID = "CALL_HEADS_UP_NOTIFICATION"
/**
 * In milliseconds: 15_000 removes the notification after 15 seconds if it has not already been
 * cancelled.
 */
private const val CALL_NOTIFICATION_TIME_OUT: Long = 15_000
