/*
 * Two flags decide every button on the card: whether the file counts as cached, and whether a
 * download is running. Download only acts when the file is not cached and nothing is downloading,
 * while View and Save only act when it is cached, and each label's colour follows the same state.
 * The running flag is read from the view model's LiveData, and the progress text comes from the
 * caller's state. Below the file buttons, the push's own buttons are drawn, each with a divider
 * above it.
 */
package com.prinonex.key.ui.notifications.card

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.prinonex.core.data.remote.entity.UniversalPushDto
import com.prinonex.key.R
import com.prinonex.key.nav.notificationsNavigations.notificationComponents.PdfScreenNav
import com.prinonex.key.nav.notificationsNavigations.notificationComponents.PhotoScreenNav
import com.prinonex.key.nav.notificationsNavigations.notificationComponents.PlayerScreenNav
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.LightTypography
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.grayDark
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.util.extensions.gallerySaveVid
import java.io.File

/**
 * The body of the universal download card: the file's icon, the push title, text and date, the
 * file's name and size, the download progress, then the download, view and save buttons and the
 * push's own buttons.
 *
 * Download fetches the attached file into the cache folder of its type. View opens the cached file
 * in the screen for its type (PDF viewer, player or photo preview). Save writes a PDF through the
 * document picker, and an image or video to the gallery: directly from Android Q on, through the
 * permission request (whose answer does the copy) before it. The push's own buttons open a link or
 * the key list of an intercom, like the text card's.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun SetUniversalDownloadCardContent(
    data: UniversalPushDto,
    imageFile: Painter,
    context: Context,
    endPathToFile: String,
    nameFile: String?,
    sizeFile: String?,
    existFile: Boolean,
    progressDownload: State<String>,
    date: String,
    viewModel: NotificationCenterViewModel,
    id: Int,
    fileLauncher: ManagedActivityResultLauncher<String, Uri?>,
    storagePermissionState: MultiplePermissionsState,
    activity: ComponentActivity,
    navController: NavController,
) = Column {
    // The URI handler is used by the push's "openLink" buttons.
    val uriHandler = LocalUriHandler.current
    // The universal download reports its progress through the shared auto-load flag.
    val downloading = viewModel.indicationForAutoLoad.observeAsState(false).value
    // The parent path is the cache directory plus endPathToFile joined as plain text, so
    // endPathToFile needs a leading separator; for example "/x" gives "<cache>/x". A null name
    // becomes an empty child name. When existFile is false, the card counts as cached outright;
    // otherwise the file must exist on disk.
    val file = File(context.cacheDir.absolutePath + endPathToFile, nameFile ?: "")
    // existFile was taken when the card was first shown; the cache is looked at again here so a
    // finished download enables the buttons.
    val cached = !existFile || file.exists()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = imageFile, contentDescription = nameFile, modifier = Modifier.size(60.dp))
            Column(modifier = Modifier.padding(start = 10.dp)) {
                // The title and the message are each parsed as HTML and skipped when they are
                // null.
                data.text?.title?.let {
                    Text(text = AnnotatedString.fromHtml(it), color = black, style = LightTypography.h3)
                }
                data.text?.message?.let {
                    Text(text = AnnotatedString.fromHtml(it), color = black, style = LightTypography.body2)
                }
            }
        }
        Text(text = nameFile ?: "", color = black, style = LightTypography.body2)
        // A null size is shown as "0" inside the formatted string.
        Text(text = stringResource(R.string.file_size, sizeFile ?: "0"), color = gray, style = LightTypography.body2)
        // The progress line is only shown while the download flag is set.
        if (downloading) {
            Text(
                text = stringResource(R.string.progress_download, progressDownload.value),
                color = gray,
                style = LightTypography.body2
            )
        }
        // The push's own date, parsed as HTML, wins over the date passed in.
        Text(
            text = data.text?.date?.let { AnnotatedString.fromHtml(it) } ?: AnnotatedString(date),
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
        TextButton(
            onClick = {
                if (!cached && !downloading && nameFile != null) {
                    viewModel.setLoadState(true)
                    viewModel.downloadUniversalFile(data, context, nameFile, id)
                }
            }
        ) {
            // While a download runs, a spinner replaces the label.
            if (downloading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = pink)
            } else {
                Text(text = stringResource(R.string.download_button), color = if (cached) gray else pink)
            }
        }
        TextButton(
            onClick = {
                if (cached && nameFile != null) {
                    // Any other file type, or a missing one, does nothing.
                    when (data.file?.typeFile) {
                        "PDF" -> navController.navigate(PdfScreenNav(nameFile))
                        "Video" -> navController.navigate(PlayerScreenNav(nameFile))
                        "Image" -> navController.navigate(
                            PhotoScreenNav(image = nameFile, address = "", date = date, time = "", codeMp = "")
                        )
                    }
                }
            }
        ) {
            Text(text = stringResource(R.string.browse_button), color = if (cached) pink else gray)
        }
        TextButton(
            onClick = {
                if (cached && nameFile != null) {
                    when {
                        // A PDF is saved through the launcher, with the file name as the
                        // launcher's input.
                        data.file?.typeFile == "PDF" -> fileLauncher.launch(nameFile)
                        // From Android Q on, gallerySaveVid copies the cached file into the Video
                        // collection when the type is "Video", and into Images for any other type.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> gallerySaveVid(
                            context.cacheDir.absolutePath + endPathToFile,
                            nameFile,
                            context,
                            if (data.file?.typeFile == "Video") MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )
                        else -> storagePermissionState.launchMultiplePermissionRequest()
                    }
                }
            }
        ) {
            Text(text = stringResource(R.string.save), color = if (cached) pink else gray)
        }
    }
    // A null button list draws nothing, and each button gets its own divider above it.
    data.buttons?.forEach { curButton ->
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = grayDark, thickness = 1.dp)
        TextButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                when (curButton.action) {
                    "openLink" -> try {
                        // The !! throws when the parameter is null. The catch turns that, like any
                        // failure to open the link, into a toast.
                        uriHandler.openUri(curButton.parameter!!)
                    } catch (e: Exception) {
                        Toast.makeText(context, context.getString(R.string.link_error), Toast.LENGTH_SHORT).show()
                    }
                    "OpenDoor" -> activity.parentActivityIntent?.let { intent ->
                        intent.putExtra("codeMp", curButton.parameter)
                        // The parent activity's intent carries the button's parameter as "codeMp".
                        // If there is no parent intent, nothing happens.
                        activity.startActivity(intent)
                        // This activity is finished so that the parent takes its place.
                        activity.finish()
                    }
                }
            }
        ) {
            UniversalDownloadButtonText(curButton)
        }
    }
}
