/*
 * Turns one WorkManager request into one system notification plus a "NOTIFICATION_ACTION"
 * broadcast. doWork reads the "NotificationAction" string from inputData and calls one builder
 * method. Each builder copies its own inputData keys into an explicit Intent for
 * NotificationCenter, OpenPhotoActivity or AwaCallActivity. It wraps that Intent in a
 * PendingIntent with request code 789 and builds the notification on channel
 * "com.prinonex.channel". It then makes sure the channel exists and posts under id 414. Every path
 * shares that id and that request code, so each new notification replaces the one currently shown.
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
import com.prinonex.key.ui.awaCall.AwaCallActivity
import com.prinonex.key.ui.notifications.NotificationCenter
import com.prinonex.key.ui.photo.OpenPhotoActivity
import timber.log.Timber

/**
 * Runs as a CoroutineWorker: WorkManager calls doWork once per run, and inputData stays fixed for
 * the request, including on retries.
 */
class NotificationWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * These constants are shared by every builder method below, so changing one changes how every
     * notification is routed and matched.
     */
    companion object {
        /**
         * Used two ways: as the extra key whose value is NOTIFICATION_OPEN_ACTION, and, in several
         * builders, as the Intent action. The action takes part in PendingIntent matching, while
         * extras do not.
         */
        const val PHOTO_ACTION_OPEN = "PhotoOpenAction" //Экшн открытия диалога уведомления о фото
        const val TEXT_ACTION_OPEN = "PhotoOpenAction" //Экшн для открытия уведомления с текстом
        /**
         * Every PendingIntent here uses this request code. Intents that match on component, action
         * and package share one PendingIntent. Under FLAG_UPDATE_CURRENT, a later notification
         * overwrites the extras of an earlier one.
         */
        const val REQUEST_OPEN_ACTIVITY = 789 //Код для PendingIntent
        /**
         * Serves as the value of the PHOTO_ACTION_OPEN extra and as the Intent package in every
         * builder, so a receiving activity can check either.
         */
        const val NOTIFICATION_OPEN_ACTION = "com.prinonex.OpenPhotoDialog" //Экшн для открытия активити с уведомлением.
    }

    /**
     * Routes on a single string key. The outcome tells WorkManager whether to finish, give up or
     * schedule another attempt.
     */
    override suspend fun doWork(): Result {
        return try {
            // A missing key yields null, which matches no branch and falls to the failure result,
            // so WorkManager does not run the request again.
            when (inputData.getString("NotificationAction")) {
                "TextAction" -> {
                    // Here the broadcast goes out before the notification is built. If building
                    // then throws, the broadcast has already been sent and a retried run sends it
                    // once more.
                    applicationContext.sendBroadcast(Intent("NOTIFICATION_ACTION"))
                    createTextNotification()
                    Result.success()
                }

                "textLinkAction" -> {
                    // Most branches post first and broadcast second, so an exception while
                    // building skips the broadcast for that attempt.
                    createTextLinkNotification()
                    applicationContext.sendBroadcast(Intent("NOTIFICATION_ACTION"))
                    Result.success()
                }

                "WarningAction" -> {
                    createWarningNotification()
                    applicationContext.sendBroadcast(Intent("NOTIFICATION_ACTION"))
                    Result.success()
                }

                "awaCallAction" -> {
                    // Call notifications open AwaCallActivity through a task stack, not through
                    // NotificationCenter like the text and warning variants.
                    createNotificationAwaCAll()
                    applicationContext.sendBroadcast(Intent("NOTIFICATION_ACTION"))
                    Result.success()
                }

                "updateAction" -> {
                    // Produces exactly the same notification as "TextAction", including
                    // broadcasting before building.
                    applicationContext.sendBroadcast(Intent("NOTIFICATION_ACTION"))
                    createTextNotification()
                    Result.success()
                }

                "PhotoAction" -> {
                    // "PhotoAction" and "PhotoCallAction" both open OpenPhotoActivity but read
                    // different inputData keys and post on different channel names.
                    createNotificationPhoto()
                    applicationContext.sendBroadcast(Intent("NOTIFICATION_ACTION"))
                    Result.success()
                }

                "pdf" -> {
                    // The "pdf" branch sends no Intent action, so its PendingIntent does not match
                    // the ones that set PHOTO_ACTION_OPEN as action.
                    createNewNotificationPdf()
                    applicationContext.sendBroadcast(Intent("NOTIFICATION_ACTION"))
                    Result.success()
                }

                "archiveAction" -> {
                    createVideoArchiveNotification()
                    applicationContext.sendBroadcast(Intent("NOTIFICATION_ACTION"))
                    Result.success()
                }

                "PhotoCallAction" -> {
                    // Logged at error level only as a trace that this branch was reached.
                    Timber.e("Пришел в воркер")
                    createNewNotificationPhoto()
                    applicationContext.sendBroadcast(Intent("NOTIFICATION_ACTION"))
                    Result.success()
                }

                else -> Result.failure()
            }
        } catch (ex: Exception) {
            // Any exception from a builder, a cast or the channel setup lands here. Exceptions are
            // logged rather than rethrown.
            Timber.e(ex)
            // Retry makes WorkManager schedule the same request again with its backoff policy,
            // re-reading the same inputData.
            Result.retry()
        }
    }

    /**
     * Метод для формирования уведомления о вызове
     */
    private fun createNotificationAwaCAll() {
        // Values that are absent stay null. The Intent extras then hold null, and a null title
        // leaves the notification without a title.
        val pushId = inputData.getString("pushID")
        val uid = inputData.getString("uid")
        val title = inputData.getString("title")
        val message = inputData.getString("Message")
        val pendingIntent: PendingIntent?
        val intent = Intent(applicationContext, AwaCallActivity::class.java).apply {
            putExtra("pushID", pushId)
            putExtra("uid", uid)
            putExtra("Message", message)
            // The Intent's component is what selects the target activity; the package field limits
            // resolution to that package name.
            `package` = NOTIFICATION_OPEN_ACTION
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            setClass(applicationContext, AwaCallActivity::class.java)
        }
        // addParentStack inserts the parent activities declared for AwaCallActivity ahead of it,
        // so Back from the call screen walks that parent chain instead of leaving the app.
        val stackBuilder = TaskStackBuilder.create(applicationContext).apply {
            addParentStack(AwaCallActivity::class.java)
            addNextIntent(intent)
        }
        // ONE_SHOT lets the PendingIntent fire once; IMMUTABLE stops the notification system or
        // other senders from filling in or changing extras.
        pendingIntent = stackBuilder.getPendingIntent(
            REQUEST_OPEN_ACTIVITY,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        //Сборка уведомления.

        val builder = NotificationCompat.Builder(applicationContext, "com.prinonex.channel")
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(com.prinonex.core.R.drawable.ic_launcher_foreground)
            .setPriority(Notification.PRIORITY_MAX)
            .setCategory(Notification.CATEGORY_EVENT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // On Android O and later a notification posted to a channel that does not exist is
        // dropped, so the channel is created before notify.
        createNotificationChannel()
        // Every builder posts with id 414, so this call replaces whatever notification from this
        // worker is currently visible.
        notificationManager.notify(414, builder)

    }

    /**
     * Unlike the text builders, this reads lowercase "message". It forwards "hash" and "pushID" to
     * NotificationCenter without any Intent action.
     */
    private fun createNewNotificationPdf() {
        // orEmpty turns a missing value into "", so these extras are always present as strings
        // even when the input lacked them.
        val dateTime = inputData.getString("date").orEmpty()
        val localTime = inputData.getString("localTime").orEmpty()
        val notificationId = inputData.getString("Notification_ID")
        val title = inputData.getString("title").orEmpty()
        val message = inputData.getString("message").orEmpty()
        val pushID = inputData.getString("pushID")
        val hash = inputData.getString("hash")
        // Declared as var but assigned once; the PendingIntent returned by getActivity is used
        // directly as the content intent.
        var pendingIntent: PendingIntent?
        val intent = Intent(applicationContext, NotificationCenter::class.java).apply {
            putExtra(PHOTO_ACTION_OPEN, NOTIFICATION_OPEN_ACTION)
            putExtra("pushID", pushID)
            putExtra("message", message)
            putExtra("date", dateTime)
            putExtra("localTime", localTime)
            putExtra("title", title)
            putExtra("Notification_ID", notificationId)
            putExtra("hash", hash)
            `package` = NOTIFICATION_OPEN_ACTION
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            setClass(applicationContext, NotificationCenter::class.java)
        }
        // Opens NotificationCenter directly, with no synthetic back stack, because getActivity is
        // used instead of TaskStackBuilder.
        pendingIntent = PendingIntent.getActivity(
            applicationContext,
            REQUEST_OPEN_ACTIVITY,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        //Сборка уведомления.

        val builder = NotificationCompat.Builder(applicationContext, "com.prinonex.channel")
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(com.prinonex.core.R.drawable.ic_launcher_foreground)
            .setPriority(Notification.PRIORITY_MAX)
            .setCategory(Notification.CATEGORY_EVENT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChannel()
        notificationManager.notify(414, builder)

    }

    /**
     * Метод для формирования уведомления с текстом
     */
    private fun createTextLinkNotification() {
        // Reads the capitalised "Message" key, while the pdf builder reads lowercase "message". A
        // producer must use the key its action expects.
        val message = inputData.getString("Message").orEmpty()
        val dateTime = inputData.getString("date").orEmpty()
        val localTime = inputData.getString("localTime").orEmpty()
        val notificationId = inputData.getString("Notification_ID")
        // Left nullable on purpose for the fallback below: with no "title" input, the title comes
        // from the photo_notification_title string resource.
        val title = inputData.getString("title")
        val pendingIntent: PendingIntent?
        val intent = Intent(applicationContext, NotificationCenter::class.java).apply {
            putExtra(PHOTO_ACTION_OPEN, NOTIFICATION_OPEN_ACTION)
            putExtra("Message", message)
            putExtra("date", dateTime)
            putExtra("localTime", localTime)
            putExtra("title", title)
            putExtra("Notification_ID", notificationId)
            // With the action set, this Intent matches the text, warning and photo Intents in
            // action and package. Those aimed at NotificationCenter share one PendingIntent, whose
            // extras the latest one replaces.
            action = PHOTO_ACTION_OPEN
            `package` = NOTIFICATION_OPEN_ACTION
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            setClass(applicationContext, NotificationCenter::class.java)
        }
        pendingIntent = PendingIntent.getActivity(
            applicationContext,
            REQUEST_OPEN_ACTIVITY,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        //Сборка уведомления.

        val builder = NotificationCompat.Builder(applicationContext, "com.prinonex.channel")
            .setContentText(message)
            .setContentTitle(title ?: applicationContext.getString(com.prinonex.key.R.string.photo_notification_title))
            .setSmallIcon(com.prinonex.core.R.drawable.ic_launcher_foreground)
            .setPriority(Notification.PRIORITY_MAX)
            .setCategory(Notification.CATEGORY_EVENT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChannel()
        notificationManager.notify(414, builder)

    }

    /**
     * Метод для формирования уведомления о аварии
     */
    private fun createWarningNotification() {
        // The warning variant forwards only message, date and local time. Its title always comes
        // from the photo_notification_title resource, whatever the input holds.
        val message = inputData.getString("Message").orEmpty()
        val dateTime = inputData.getString("date").orEmpty()
        val localTime = inputData.getString("localTime").orEmpty()
        val pendingIntent: PendingIntent?
        val intent = Intent(applicationContext, NotificationCenter::class.java).apply {
            putExtra(PHOTO_ACTION_OPEN, NOTIFICATION_OPEN_ACTION)
            putExtra("Message", message)
            putExtra("date", dateTime)
            putExtra("localTime", localTime)
            action = PHOTO_ACTION_OPEN
            `package` = NOTIFICATION_OPEN_ACTION
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            setClass(applicationContext, NotificationCenter::class.java)
        }
        // Example: a text notification followed by a warning both target NotificationCenter with
        // action "PhotoOpenAction" and request code 789. They resolve to the same PendingIntent,
        // so it now carries the warning's extras.
        pendingIntent = PendingIntent.getActivity(
            applicationContext,
            REQUEST_OPEN_ACTIVITY,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        //Сборка уведомления.
        val builder = NotificationCompat.Builder(applicationContext, "com.prinonex.channel")
            .setContentText(message)
            .setContentTitle(applicationContext.getString(com.prinonex.key.R.string.photo_notification_title))
            .setSmallIcon(com.prinonex.core.R.drawable.ic_launcher_foreground)
            .setPriority(Notification.PRIORITY_MAX)
            .setCategory(Notification.CATEGORY_EVENT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChannel()
        notificationManager.notify(414, builder)
    }

    /**
     * Метод для формирования уведомления о том, что пришло видео с архивом
     */
    private fun createVideoArchiveNotification() {
        // All ten values stay nullable and pass through unchanged. NotificationCenter receives
        // null for any key the input lacked.
        val title = inputData.getString("title")
        val key = inputData.getString("key")
        val nameFile = inputData.getString("nameFile")
        val sizeFile = inputData.getString("sizeFile")
        val dateStart = inputData.getString("dateStart")
        val days = inputData.getString("days")
        val duration = inputData.getString("duration")
        val pushId = inputData.getString("pushID")
        val idRows = inputData.getString("idRows")
        val srv = inputData.getString("srv")
        val pendingIntent: PendingIntent?
        val intent = Intent(applicationContext, NotificationCenter::class.java).apply {
            putExtra(PHOTO_ACTION_OPEN, NOTIFICATION_OPEN_ACTION)
            putExtra("title", title)
            putExtra("key", key)
            putExtra("nameFile", nameFile)
            putExtra("sizeFile", sizeFile)
            putExtra("dateStart", dateStart)
            putExtra("days", days)
            putExtra("duration", duration)
            putExtra("pushID", pushId)
            putExtra("idRows", idRows)
            putExtra("srv", srv)
            `package` = NOTIFICATION_OPEN_ACTION
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            setClass(applicationContext, NotificationCenter::class.java)
        }
        // No action is set on this Intent, so it matches the pdf Intent rather than the text ones.
        // The two share a PendingIntent when both are pending.
        pendingIntent = PendingIntent.getActivity(
            applicationContext,
            REQUEST_OPEN_ACTIVITY,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        //Сборка уведомления.
        val builder = NotificationCompat.Builder(applicationContext, "com.prinonex.channel")
            .setContentTitle(title)
            .setSmallIcon(com.prinonex.core.R.drawable.ic_launcher_foreground)
            .setPriority(Notification.PRIORITY_MAX)
            .setCategory(Notification.CATEGORY_EVENT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChannel()
        notificationManager.notify(414, builder)

    }

    /**
     * Метод для формирования уведомления с текстом
     */
    private fun createTextNotification() {
        // Same keys and fallback as createTextNotification's "textLinkAction" twin. Both produce
        // identical Intents and notifications.
        val message = inputData.getString("Message").orEmpty()
        val dateTime = inputData.getString("date").orEmpty()
        val localTime = inputData.getString("localTime").orEmpty()
        val notificationId = inputData.getString("Notification_ID")
        val title = inputData.getString("title")
        val pendingIntent: PendingIntent?
        val intent = Intent(applicationContext, NotificationCenter::class.java).apply {
            putExtra(PHOTO_ACTION_OPEN, NOTIFICATION_OPEN_ACTION)
            putExtra("Message", message)
            putExtra("date", dateTime)
            putExtra("localTime", localTime)
            putExtra("title", title)
            putExtra("Notification_ID", notificationId)
            action = PHOTO_ACTION_OPEN
            `package` = NOTIFICATION_OPEN_ACTION
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            setClass(applicationContext, NotificationCenter::class.java)
        }
        pendingIntent = PendingIntent.getActivity(
            applicationContext,
            REQUEST_OPEN_ACTIVITY,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        //Сборка уведомления.
        val builder = NotificationCompat.Builder(applicationContext, "com.prinonex.channel")
            .setContentText(message)
            .setContentTitle(title ?: applicationContext.getString(com.prinonex.key.R.string.photo_notification_title))
            .setSmallIcon(com.prinonex.core.R.drawable.ic_launcher_foreground)
            .setPriority(Notification.PRIORITY_MAX)
            .setCategory(Notification.CATEGORY_EVENT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChannel()
        notificationManager.notify(414, builder)
    }


    /**
     * Метод для создания уведомления с фото
     */
    private fun createNotificationPhoto() {
        // The "Image" value is copied into the Intent as one string extra. Intent extras travel
        // through a Binder transaction, so a very large value can make posting or launching fail.
        val photoBase64 = inputData.getString("Image").orEmpty()
        val code = inputData.getString("Code").orEmpty()
        val dateTime = inputData.getString("date").orEmpty()
        val localTime = inputData.getString("localTime").orEmpty()
        val notificationId = inputData.getString("Notification_ID")
        val callId = inputData.getString("callId")
        val pushID = inputData.getString("pushID")
        val pendingIntent: PendingIntent?
        val intent = Intent(applicationContext, OpenPhotoActivity::class.java).apply {
            putExtra(PHOTO_ACTION_OPEN, NOTIFICATION_OPEN_ACTION)
            putExtra("Image", photoBase64)
            putExtra("Code", code)
            putExtra("date", dateTime)
            putExtra("Notification_ID", notificationId)
            putExtra("localTime", localTime)
            putExtra("callId", callId)
            putExtra("pushID", pushID)
            action = PHOTO_ACTION_OPEN
            `package` = NOTIFICATION_OPEN_ACTION
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            setClass(applicationContext, OpenPhotoActivity::class.java)
        }
        pendingIntent = PendingIntent.getActivity(
            applicationContext,
            REQUEST_OPEN_ACTIVITY,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        //Сборка уведомления.
        val builder = NotificationCompat.Builder(applicationContext, "com.prinonex.channel")
            .setContentText(applicationContext.getString(com.prinonex.key.R.string.message))
            .setContentTitle(applicationContext.getString(com.prinonex.key.R.string.guests))
            .setSmallIcon(com.prinonex.core.R.drawable.ic_launcher_foreground)
            .setPriority(Notification.PRIORITY_MAX)
            .setCategory(Notification.CATEGORY_EVENT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChannel()
        notificationManager.notify(414, builder)
    }

    /**
     * Метод для создания уведомления с фото
     */
    private fun createNewNotificationPhoto() {
        // Most fields pass through orEmpty so the extras are never null; callId alone can still be
        // null.
        val title = inputData.getString("title").orEmpty()
        val code = inputData.getString("codeMP").orEmpty()
        val dateTime = inputData.getString("dateTime").orEmpty()
        val sizeFile = inputData.getString("sizeFile").orEmpty()
        val notificationId = inputData.getString("Notification_ID").orEmpty()
        val pushID = inputData.getString("pushID").orEmpty()
        val callId = inputData.getString("callId")
        var pendingIntent: PendingIntent?
        val intent = Intent(applicationContext, OpenPhotoActivity::class.java).apply {
            putExtra(PHOTO_ACTION_OPEN, NOTIFICATION_OPEN_ACTION)
            putExtra("title", title)
            putExtra("codeMP", code)
            putExtra("callId", callId)
            putExtra("pushID", pushID)
            putExtra("dateTime", dateTime)
            putExtra("Notification_ID", notificationId)
            putExtra("sizeFile", sizeFile)
            action = PHOTO_ACTION_OPEN
            `package` = NOTIFICATION_OPEN_ACTION
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            setClass(applicationContext, OpenPhotoActivity::class.java)
        }

        // As in the call notification, the parent stack of OpenPhotoActivity is rebuilt, so Back
        // from the photo screen lands on its declared parent.
        val stackBuilder = TaskStackBuilder.create(applicationContext).apply {
            addParentStack(OpenPhotoActivity::class.java)
            addNextIntent(intent)
        }
        pendingIntent = stackBuilder.getPendingIntent(
            REQUEST_OPEN_ACTIVITY,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        //Сборка уведомления.
        val builder = NotificationCompat.Builder(applicationContext, "com.prinonex.channel")
            .setContentTitle(title)
            .setSmallIcon(com.prinonex.core.R.drawable.ic_launcher_foreground)
            .setPriority(Notification.PRIORITY_MAX)
            .setCategory(Notification.CATEGORY_EVENT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setDefaults(Notification.DEFAULT_SOUND)
            .build()
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Passes a different display name, but the channel id is still "com.prinonex.channel".
        // Only the name shown in system settings changes, per the note inside
        // createNotificationChannel.
        createNotificationChannel("PhotoCallChannel")
        notificationManager.notify(414, builder)
    }

    /**
     * Метод для формирования канала уведомлений
     */
    private fun createNotificationChannel(channelName: String = "OtherChannelService") {
        // Below API 26 channels do not exist and nothing is done; the builder's priority and
        // defaults control the behaviour there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Every call uses the same channel id "com.prinonex.channel". Once the channel exists,
            // creating it again only updates its name. Importance, lights, vibration and
            // lockscreen visibility keep the values from the first creation.
            val mChannel = NotificationChannel("com.prinonex.channel", channelName, importance)
            mChannel.enableLights(true)
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            mChannel.enableVibration(true)
            val notificationManager =
                applicationContext.getSystemService(NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(mChannel)
        }
    }

}
