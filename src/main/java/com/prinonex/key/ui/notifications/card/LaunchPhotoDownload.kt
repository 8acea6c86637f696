/*
 * Starts the same photo download as downloadPhoto, but inside a coroutine launched on the caller's
 * scope, and logs any exception the try block catches through Timber.
 */
package com.prinonex.key.ui.notifications.card

import android.content.Context
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

fun launchPhotoDownload(
    scope: CoroutineScope,
    viewModel: NotificationCenterViewModel,
    notification: Notification,
    context: Context
)  {
    try {
        scope.launch {
            viewModel.startDownloadPhoto(
                viewModel.getPhotoDataPush(notification.body, "dateTime"),
                viewModel.getPhotoDataPush(notification.body, "sizeFile"),
                context,
                notification.id
            )

            // Runs in the coroutine after startDownloadPhoto returns, so the indication may be set
            // after launchPhotoDownload has returned.
            viewModel.setDownloadIndication(notification.id, true)

        }
    } catch (e: Exception) {
        Timber.e(e)
    }
}
