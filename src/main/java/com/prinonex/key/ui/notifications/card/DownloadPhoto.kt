/*
 * Starts a notification's photo download from its body's dateTime and sizeFile values, then marks
 * that id as downloading.
 */
package com.prinonex.key.ui.notifications.card

import android.content.Context
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel

fun downloadPhoto(viewModel: NotificationCenterViewModel, notification: Notification, context: Context) {
    viewModel.startDownloadPhoto(
        viewModel.getPhotoDataPush(notification.body, "dateTime"),
        viewModel.getPhotoDataPush(notification.body, "sizeFile"),
        context,
        notification.id)

    // Set only after the start call returns, keyed by the same id.
    viewModel.setDownloadIndication(notification.id, true)
}
