/*
 * Renders the inner content of a video-archive download button. While this notification's download
 * is flagged as running, it shows a pink spinner. Otherwise it shows the download label, grayed
 * when the cached archive already exists at the expected size or no upload days remain, and pink
 * otherwise.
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
internal fun RowScope.VideoArchiveButtonContent(
    notification: Notification,
    context: Context,
    nameFile: String,
    sizeFile: String,
    downloadDaysToUpload: Int,
    progressIndicator: State<Map<Int, Boolean>>
) {
    // The whole map is compared, so the spinner appears only when the map holds exactly one entry
    // mapping this id to true; a map such as {3 to true, 5 to false} shows the label even for id
    // 3.
    if (progressIndicator.value == mapOf<Int, Boolean>(notification.id to true)) {
        CircularProgressIndicator(
            color = pink
        )
    } else {
        // The file check compares the cached file's length, converted by toMegabytes, with
        // sizeFile as strings, so both must be formatted the same way to match.
        Text(
            text = stringResource(id = R.string.download_button), color = if (File(
                    context.cacheDir.absolutePath + "/VideoArchive",
                    nameFile
                ).exists() && File(
                    context.cacheDir.absolutePath + "/VideoArchive",
                    nameFile
                ).length().toMegabytes() == sizeFile
                || downloadDaysToUpload == 0
            ) {
                gray
            } else {
                pink
            }
        )
    }
}
