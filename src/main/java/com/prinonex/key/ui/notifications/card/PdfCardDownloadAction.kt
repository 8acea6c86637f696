/*
 * Pulls the hash, dateTime and rawSize values out of a notification body through the view model,
 * passes them with the context and notification id to sendHashAndGetPdf, then sets the download
 * indication for that id.
 */
package com.prinonex.key.ui.notifications.card

import android.content.Context
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel

internal class PdfCardDownloadAction(
    private val viewModel: NotificationCenterViewModel,
    private val notification: Notification,
    private val context: Context,
) {

    suspend operator fun invoke() {
        // Each of the three values is looked up separately in the same body text, keyed by these
        // literal names.
        val hash = viewModel.getPdfData(notification.body, "hash")
        val dateTime = viewModel.getPdfData(notification.body, "dateTime")
        val pdfDataSize = viewModel.getPdfData(notification.body, "rawSize")
        viewModel.sendHashAndGetPdf(hash, context, dateTime, pdfDataSize, notification.id)
        // Runs only after sendHashAndGetPdf returns inside this suspend call.
        viewModel.setDownloadIndication(notification.id, true)
    }
}
