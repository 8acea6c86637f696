/*
 * Hosts the notification center screen. On creation it applies the saved locale, cancels one
 * posted system notification, loads stored notifications into the activity-scoped view model and
 * hands that model to the Compose navigation graph. A broadcast receiver built around this
 * activity is registered for the NOTIFICATION_ACTION broadcast in onStart and unregistered in
 * onDestroy. Each delivery reaches receiveMessage, which reloads the list from the database. When
 * the window loses focus, any ids still in the view model's newNotifications are passed to
 * sendGotNotification and the viewed count is reset to zero.
 */
package com.prinonex.key.ui.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.prinonex.key.nav.NotificationNavGraph
import com.prinonex.key.nav.elementsNavigations.viewModels.MessageReceiverNew
import com.prinonex.key.nav.elementsNavigations.viewModels.PushRejectedNew
import com.prinonex.key.ui.language.LocalHelper
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/**
 * These are distinct raw string tags, and some values differ from their names (APPLICATION_WARNING
 * holds "warning", TEXT_LINK is mixed case). Any code matching against them must use these exact
 * values.
 */
const val TEXT_PUSH = "textPush"
const val RECEIVE_CALL = "receiveCall"
const val PHOTO_CALL = "photoCall"
const val VIDEO_ARCHIVE = "videoArchive"
const val APPLICATION_WARNING = "warning"
const val PHOTO_TYPE = "photoPush"
const val TEXT_LINK = "TextLink"
const val PDF = "pdf"

@AndroidEntryPoint(InternalBaseActivity::class)
class NotificationCenter : PushRejectedNew, Hilt_NotificationCenter() {

    /**
     * The viewModels delegate keeps one instance for this activity, so the nav graph and these
     * lifecycle callbacks read and change the same notification state.
     */
    private val viewModel by viewModels<NotificationCenterViewModel>()
    /**
     * This is null only until onCreate builds it. onStart always runs after onCreate, so
     * registration there sees a built receiver.
     */
    private var pushRejectedReceiver: MessageReceiverNew? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied before setContent composes any text.
        setLocale()
        cancelNotification()
        viewModel.loadNotificationsFromDataBase()
        viewModel.nonViewedNotifications
        // The receiver is given this activity, which implements PushRejectedNew and provides
        // receiveMessage.
        pushRejectedReceiver = MessageReceiverNew(this)
        setContent {
            NotificationNavGraph(
                viewModel = viewModel,
                activity = this
            )
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only focus loss sends the report. For example, with three ids in newNotifications, all
        // three go out in one call and the count is set to 0.
        if (hasFocus.not()) {
            if (viewModel.newNotifications.isNotEmpty()) {
                viewModel.setCountViewedNotifications(0)
                // toList takes a snapshot, so later changes to newNotifications do not alter the
                // list being sent.
                val newNotificationsIds = viewModel.newNotifications.toList()
                viewModel.sendGotNotification(
                    listOfIds = newNotificationsIds,
                    status = "3"
                )
            }
            Timber.e("focusChangedToFalse()")
        }
    }

    private fun cancelNotification() {
        val ns = Context.NOTIFICATION_SERVICE
        val mNotificationManager = getSystemService(ns) as NotificationManager
        // Only the notification posted under this id is removed, and any others stay in the tray.
        mNotificationManager.cancel(414)
    }

    /**
     * Every delivery reloads the full list from the database.
     */
    override fun receiveMessage() {
        viewModel.loadNotificationsFromDataBase()
    }

    override fun onStart() {
        super.onStart()
        // The receiver is not exported on either branch. On API 34 and above the platform call
        // takes the flag directly, and below that ContextCompat applies it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Registration uses the application context, so unregistering must use the same
            // context.
            applicationContext?.registerReceiver(
                pushRejectedReceiver,
                IntentFilter("NOTIFICATION_ACTION"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            ContextCompat.registerReceiver(
                applicationContext,
                pushRejectedReceiver,
                IntentFilter("NOTIFICATION_ACTION"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onDestroy() {
        applicationContext.unregisterReceiver(pushRejectedReceiver)
        super.onDestroy()
    }

}

/**
 * Reads the persisted language and applies it to this context's resources. An empty persisted
 * value falls back to "ru".
 */
internal fun Context.setLocale() {
    val language = LocalHelper.getPersistedData(this)
    if (language == "") {
        LocalHelper.updateResources(this, "ru")
    } else {
        LocalHelper.updateResources(this, language)
    }
}
