/*
 * Runs as a WorkManager coroutine job that turns a JSON push payload into one system notification.
 * doWork calls createPreviewPush, which parses the input into UniversalPushDto, strips HTML from
 * its message and title with Jsoup, and builds a notification that opens NotificationCenter when
 * tapped. The channel is created just before notify, so on Android O and later the channel exists
 * when the notification is posted. doWork reports success once createPreviewPush returns.
 */
package com.prinonex.key.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.prinonex.core.data.remote.entity.UniversalPushDto
import com.prinonex.key.R
import com.prinonex.key.ui.notifications.NotificationCenter

import org.jsoup.Jsoup

class UniversalNotificationWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(
    context,
    params
) {

    override suspend fun doWork(): Result {
        createPreviewPush()
        return Result.success()
    }

    private fun createPreviewPush() {
        val json = inputData.getString(JSON)
        val data = Gson().fromJson(json, UniversalPushDto::class.java)
        val intentPhoto = Intent(applicationContext, NotificationCenter::class.java)
        // With a fixed request code and FLAG_UPDATE_CURRENT, a later post reuses this
        // PendingIntent and refreshes it. FLAG_ONE_SHOT lets it fire only once, and FLAG_IMMUTABLE
        // sets the mutability flag that Android 12 and later require.
        val pending = PendingIntent.getActivity(
            applicationContext,
            789,
            intentPhoto,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        var builder: NotificationCompat.Builder =
            NotificationCompat.Builder(applicationContext, CHANNEL_ID)
        // Jsoup.parse(...).text() reduces HTML to plain text. The message must be non-null because
        // of !!, while a missing title falls back to the photo_notification_title string.
        builder = builder.setContentText(Jsoup.parse(data.text?.message!!).text())
            .setContentTitle(
                data.text?.title?.let { Jsoup.parse(it).text() }
                    ?: applicationContext.getString(R.string.photo_notification_title)
            ).setSmallIcon(com.prinonex.core.R.drawable.ic_launcher_foreground)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(Notification.CATEGORY_EVENT)
            .setAutoCancel(true)
            .setContentIntent(pending)
        val notification = builder.build()
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Runs on every post; creating a channel whose id already exists does not replace the
        // channel's settings.
        createNotificationChannel()
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    private fun createNotificationChannel(
        channelName: String = CHANNEL_NAME
    ) {
        // Notification channels exist only from API 26. Below that version, the builder's
        // PRIORITY_MAX sets how prominent the notification is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel =
                NotificationChannel(CHANNEL_ID, channelName, importance).apply {
                    enableLights(true)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    enableVibration(true)
                }
            val notificationManager =
                applicationContext.getSystemService(NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
}
