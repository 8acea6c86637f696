/*
 * The card works out two flags on each composition: downloaded from the cached file on disk, and
 * downloading from the view model's progress map. The buttons and the progress line are driven
 * only by those flags and by downloadDaysToUpload. Each detail shown is read out of
 * notification.body by key through viewModel.getVideoArchiveData. The download request takes these
 * values from the body: salt code, raw size and server. It also takes the file name, the context
 * and the notification id. Play and save do nothing until the cached file has its full size.
 */
package com.prinonex.key.ui.notifications.card

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.R
import com.prinonex.key.nav.notificationsNavigations.notificationComponents.PlayerScreenNav
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.LightTypography
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.grayDark
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.util.extensions.toMegabytes
import java.io.File
import java.util.Locale

/**
 * The body of the video-archive card: the camera's address, the clip's start, length and size, how
 * long the server keeps it, the download progress, and the download, play and save buttons.
 *
 * Download asks the server for the clip by its salted hash while it is not cached with its full size
 * and still kept on the server. Play opens the player on the cached clip; save copies it to the
 * gallery through the permission request, whose answer does the copy.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun VideoArchiveContent(
    context: Context,
    nameFile: String,
    sizeFile: String,
    fileExists: MutableState<Boolean>,
    download: State<String>,
    viewModel: NotificationCenterViewModel,
    notification: Notification,
    locale: Locale,
    date: String,
    storagePermissionState: MultiplePermissionsState,
    downloadDaysToUpload: Int,
    showErrorWithDownload: MutableState<Boolean>,
    progressIndicator: State<Map<Int, Boolean>>,
    navController: NavController,
) = Column {
    // This is the same cacheDir/VideoArchive folder that PlayerScreenView reads from, so the name
    // handed to PlayerScreenNav must be this nameFile.
    val file = File(context.cacheDir.absolutePath + "/VideoArchive", nameFile)
    // The clip counts as downloaded only once the cached file has the size the push announced.
    val downloaded = file.exists() && file.length().toMegabytes() == sizeFile
    // The map must equal exactly one entry, this id mapped to true. With the map {5→true}, card 5
    // shows progress. With {5→true, 7→true}, neither card 5 nor card 7 counts as downloading.
    val downloading = progressIndicator.value == mapOf(notification.id to true)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.get_video_archive),
            color = black,
            style = LightTypography.h3
        )
        // The address is read from the notification body by its "address" key and placed into the
        // localized address_record string.
        Text(
            text = stringResource(
                R.string.address_record,
                viewModel.getVideoArchiveData(notification.body, "address")
            ),
            color = black,
            style = LightTypography.body2
        )
        // The start time and the duration are joined with two spaces in one line.
        Text(
            text = viewModel.getVideoArchiveData(notification.body, "dateStart") + "  " +
                stringResource(R.string.duration) + ": " +
                viewModel.getVideoArchiveData(notification.body, "duration"),
            color = black,
            style = LightTypography.body2
        )
        // sizeFile is the same string that the downloaded check compares with the cached file's
        // length after toMegabytes, so both sides must be written in the same format.
        Text(
            text = stringResource(R.string.file_size, sizeFile),
            color = black,
            style = LightTypography.body2
        )
        // date comes from the caller as is and is shown after the "until" label.
        Text(
            text = stringResource(R.string.until) + " " + date,
            color = gray,
            style = LightTypography.body2
        )
        // The progress line shows only for this card's own active download, and download.value is
        // shown unchanged.
        if (downloading) {
            Text(
                text = stringResource(R.string.progress_download, download.value),
                color = gray,
                style = LightTypography.body2
            )
        }
        // The notification's own date and time are shown right-aligned under the details.
        Text(
            text = notification.date + " " + notification.time,
            modifier = Modifier.fillMaxWidth(),
            color = gray,
            textAlign = TextAlign.End,
            style = LightTypography.body2
        )
    }
    HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = grayDark, thickness = 1.dp)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The request starts only if three things hold: the clip is not cached with its full size,
        // this card is not already downloading, and downloadDaysToUpload is not 0. With 0, the tap
        // does nothing.
        TextButton(
            onClick = {
                if (!downloaded && !downloading && downloadDaysToUpload != 0) {
                    // This marks the notification as downloading before the request is made.
                    viewModel.setDownloadIndication(notification.id, true)
                    viewModel.getVideoFile(
                        viewModel.getVideoArchiveData(notification.body, "saltCode"),
                        nameFile,
                        context,
                        notification.id,
                        viewModel.getVideoArchiveData(notification.body, "rawSize"),
                        viewModel.getVideoArchiveData(notification.body, "srv")
                    )
                    // The flag is raised every time a request is started from this button, not
                    // only when one fails.
                    showErrorWithDownload.value = true
                }
            }
        ) {
            // The button's label is built from the same file, size, days and progress values that
            // the guard above checks.
            VideoArchiveButtonContent(
                notification, context, nameFile, sizeFile, downloadDaysToUpload, progressIndicator
            )
        }
        // PlayerScreenNav carries only the file name. The player rebuilds the path from the cache
        // folder.
        TextButton(
            onClick = { if (downloaded) navController.navigate(PlayerScreenNav(nameFile)) }
        ) {
            // Pink marks the button as active. While it is gray the click is ignored.
            Text(text = stringResource(R.string.browse_button), color = if (downloaded) pink else gray)
        }
        // This button does no file work itself. When downloaded is false the tap does nothing.
        TextButton(
            onClick = { if (downloaded) storagePermissionState.launchMultiplePermissionRequest() }
        ) {
            Text(text = stringResource(R.string.save), color = if (downloaded) pink else gray)
        }
    }
}
