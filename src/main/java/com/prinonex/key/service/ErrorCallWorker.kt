/*
 * Shows a notification telling the user that a call was missed or redirected, chosen from the
 * worker's "state" input. doWork picks the text. createMissingTextNotification then builds a
 * notification that opens NotificationCenter, registers its channel and posts under a fixed id, so
 * each new notification replaces the last.
 */
package com.prinonex.key.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.prinonex.key.R
import com.prinonex.key.ui.notifications.NotificationCenter

class ErrorCallWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        return try {
            val state = inputData.getString("state")
            // Only the exact value "REDIRECTION_TO_NEW_DESTINATION" gives the redirect text; any
            // other state, including a missing one, gives the missed-call text.
            val text = if (state == "REDIRECTION_TO_NEW_DESTINATION")
                applicationContext.getString(R.string.notification_redirect_call)
            else
                applicationContext.getString(R.string.notification_missing_call)
            createMissingTextNotification(text)
            Result.success()
        } catch (ex: Exception) {
            // Failures are reported as Result.failure, so WorkManager does not run the work again.
            Result.failure()
        }
    }
    /**
     * Показать уведомление
     */
    private fun createMissingTextNotification(
        bodyText: String
    ) {
        // The "PhotoOpenAction" extra is handed to NotificationCenter. setClass makes the intent
        // explicit for that activity, and NEW_TASK is needed to start an activity from the
        // worker's application context.
        val openMyDialogFragment = Intent(
            applicationContext,
            NotificationCenter::class.java
        )
        openMyDialogFragment.putExtra("PhotoOpenAction", "com.prinonex.OpenPhotoDialog")
        openMyDialogFragment.setPackage("com.prinonex.OpenPhotoDialog")
        openMyDialogFragment.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        openMyDialogFragment.setClass(applicationContext, NotificationCenter::class.java)
        // FLAG_ONE_SHOT lets the PendingIntent fire only once. FLAG_UPDATE_CURRENT refreshes the
        // extras of an existing PendingIntent with request code 789.
        val resultPendingIntent = TaskStackBuilder.create(applicationContext).run {
            addParentStack(NotificationCenter::class.java)
            addNextIntent(openMyDialogFragment)
            getPendingIntent(
                789,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        val notification: Notification = NotificationCompat.Builder(applicationContext, "com.prinonex.channel")
            .setContentTitle(bodyText)
            .setSmallIcon(com.prinonex.core.R.drawable.ic_launcher_foreground)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_EVENT)
            .setAutoCancel(true) // Спрятать при нажатии
            .setContentIntent(resultPendingIntent)
            .build()
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created just before notify, because on API 26 and later a notification on
        // an unregistered channel is not shown.
        createNotificationChannel()
        // The fixed id 414 means a newer missed or redirected call notification replaces the
        // previous one.
        notificationManager.notify(414, notification)
    }
    private fun createNotificationChannel() {
        // Calling this again for the same channel id does not reset the importance or vibration
        // the channel already has, so in effect it is registered once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "OtherChannelService"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("com.prinonex.channel", name, importance).apply {
                enableLights(true)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                enableVibration(true)
            }
            // Register the channel with the system
            val notificationManager: NotificationManager =
                applicationContext.getSystemService(NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(channel)
        }
    }
}
