/*
 * Draws the download slot of a PDF notification card in a row. It shows a pink spinner while the
 * progress state marks this notification as downloading. Otherwise it shows a download label that
 * turns gray once the Pdf cache folder holds fileName with a size text equal to sizeFile. This
 * coloring is the reverse of the browse and save labels.
 */
package com.prinonex.key.ui.notifications.card

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.R
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.util.extensions.toMegabytes
import java.io.File

@Composable
internal fun RowScope.PdfCardDownloadContent(
    notification: Notification,
    context: Context,
    fileName: String,
    sizeFile: String,
    progressIndicator: State<Map<Int, Boolean>?>,
) {
    // Whole-map equality: the spinner appears only when the map holds exactly one entry, this id
    // mapped to true. A null value, false, or extra entries for other notifications all fall
    // through to the label.
    if (progressIndicator.value == mapOf(notification.id to true)) {
        CircularProgressIndicator(color = pink)
    } else {
        // Grayed out once the PDF is already cached with the expected size.
        Text(
            text = stringResource(id = R.string.download_button),
            color = if (
                File(context.cacheDir.absolutePath + "/Pdf", fileName).exists() &&
                (File(context.cacheDir.absolutePath + "/Pdf", fileName)
                    .length()
                    .toMegabytes() == sizeFile)
            ) {
                // Gray here signals that the cached copy already matches sizeFile, so downloading
                // again adds nothing.
                gray
            } else {
                pink
            },
        )
    }
}
