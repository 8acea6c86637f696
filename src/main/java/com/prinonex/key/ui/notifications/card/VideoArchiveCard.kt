/*
 * Builds the card for one video-archive notification and the dialogs around it. Fields such as
 * file name, size, days, salt code and server are read from the notification body through the view
 * model. Shared view-model state drives the card: per-id progress flows, a per-id downloading map,
 * a request error, an internet error and a success flag. VideoArchiveContent draws the card
 * itself. A storage-permission callback copies the downloaded file from the cache's VideoArchive
 * directory into the gallery, and error dialogs let the user retry, dismiss or open permission
 * settings.
 */
package com.prinonex.key.ui.notifications.card

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.R
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.logout.dialog.MakeErrorDialog
import com.prinonex.key.ui.notifications.ErrorWithDownload
import com.prinonex.key.ui.notifications.dialog.MakeInternetErrorDialog
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.DkeysComposeTheme
import com.prinonex.key.ui.theme.cutCornerShape
import com.prinonex.key.ui.theme.whiteBlend
import com.prinonex.key.util.extensions.dateToUpload
import com.prinonex.key.util.extensions.daysToUpload
import com.prinonex.key.util.extensions.galleryAddVideo
import com.prinonex.key.util.extensions.gallerySaveVid
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Both paths are made canonical so that ".." parts and symlinks are resolved first. The result is
 * true only when the target lies strictly below the directory; for example "../x.mp4" resolves to
 * cacheDir/x.mp4, which lacks the "VideoArchive/" prefix, so the result is false.
 */
private fun isInVideoArchive(context: Context, nameFile: String): Boolean {
    val base = File(context.cacheDir.absolutePath + "/VideoArchive").canonicalFile
    val target = File(base, nameFile).canonicalFile
    return target.path.startsWith(base.path + File.separator)
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SetVideoCard(
    notification: Notification,
    viewModel: NotificationCenterViewModel,
    navController: NavController,
) {

    val correctPackage = "com.miui.securitycenter"
    // Android 13 and later grant video access through READ_MEDIA_VIDEO, while earlier versions
    // need the legacy read and write storage permissions.
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        listOf(
            android.Manifest.permission.READ_MEDIA_VIDEO,
        )
    } else {
        listOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }

    val locale = LocalConfiguration.current.locales[0]
    val context = LocalContext.current
    // The map may be null before the view model fills it. An id with no entry gets a new flow
    // holding "0", which is not remembered and so is recreated on each recomposition.
    val mapFlows = viewModel.progressDownloadMap.value ?: emptyMap()
    val progressDownload: MutableStateFlow<String> =
        mapFlows[notification.id] ?: MutableStateFlow("0")
    val download = progressDownload.collectAsState()
    val downloadSuccess = viewModel.successfulDownload.collectAsState(false)
    val sizeFile = viewModel.getVideoArchiveData(
        notification.body,
        "sizeFile"
    )
    val nameFile = viewModel.getVideoArchiveData(
        notification.body,
        "nameFile"
    )
    var getProgress = remember {
        mutableStateOf(false)
    }
    val progressIndicator = viewModel.isDownloadingById
        .observeAsState(mapOf<Int, Boolean>(notification.id to false))
    // This is true when the cached file is absent. Because remember has no keys, it is computed
    // once and does not follow later downloads.
    val fileExists = remember {
        mutableStateOf(!File(context.cacheDir.absolutePath + "/VideoArchive", nameFile).exists())
    }
    val errorWithDownload = viewModel.requestError.observeAsState()

    // Both the remaining day count and the upload date come from the notification date combined
    // with the body's "days" field under the current locale.
    val downloadDaysToUpload = notification.date.daysToUpload(
        viewModel.getVideoArchiveData(
            notification.body,
            "days"
        ),
        locale
    )

    val date = notification.date.dateToUpload(
        viewModel.getVideoArchiveData(notification.body, "days"),
        locale
    )

    // This runs during composition, so whenever the archive directory is missing, every
    // recomposition resets this id's download state to false.
    if (!File(context.cacheDir.absolutePath + "/VideoArchive").exists()) {
        viewModel.setDownloadState(notification.id, false)
    }

    val showDialog: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }

    val internetError = viewModel.internetError.observeAsState()

    // The callback fires after the user answers the permission request. Only when every requested
    // permission is granted is the cached file copied to the gallery; any refusal opens the
    // settings dialog instead.
    val storagePermissionState =
        rememberMultiplePermissionsState(permissions = permissions) { permissionsMap ->
            if (permissionsMap.values.all { it }) {
                // A name resolving outside the archive directory is ignored, so nothing outside it
                // is copied.
                if (!isInVideoArchive(context, nameFile)) {
                    return@rememberMultiplePermissionsState
                }
                // On Android 10 and later the video is written through the MediaStore external
                // video collection; older versions use galleryAddVideo with the same directory and
                // name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val path = context.cacheDir.absolutePath + "/VideoArchive"
                    val mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    gallerySaveVid(path, nameFile, context, mediaUri)
                } else {
                    galleryAddVideo(
                        context.cacheDir.absolutePath + "/VideoArchive",
                        nameFile,
                        context
                    )
                }
            } else {
                showDialog.value = true
            }
        }

    // Clearing the flag on the positive button stops the dialog from being composed again on the
    // next recomposition.
    if (downloadSuccess.value == true) {
        val saveBtn = stringResource(id = R.string.saveBtn)
        val title_dialog = stringResource(id = R.string.title_dialog)
        val dialog_save_file = stringResource(id = R.string.dialog_save_file)
        UniversalDialog(
            message = dialog_save_file,
            namePositiveButton = saveBtn,
            title = title_dialog,
            onPositiveClick = { viewModel.setSuccessfulDownload(false) }
        )
    }
    DkeysComposeTheme {
        Surface(
            modifier = Modifier.alpha(0.85f),
            shape = cutCornerShape.medium,
            color = whiteBlend,
        ) {
            VideoArchiveContent(context = context,
                nameFile = nameFile,
                sizeFile = sizeFile,
                fileExists = fileExists,
                download = download,
                viewModel = viewModel,
                notification = notification,
                locale = locale,
                date = date,
                storagePermissionState = storagePermissionState,
                downloadDaysToUpload = downloadDaysToUpload,
                showErrorWithDownload = getProgress,
                progressIndicator = progressIndicator,
                navController = navController
            )
        }
        // Only the card whose download last changed state shows the shared error.
        if (errorWithDownload.value != null && progressIndicator.value?.containsKey(notification.id) == true) {
            // A no-internet request error is moved into internetError and requestError is cleared,
            // so later recompositions show the internet dialog instead of the download error.
            if (errorWithDownload.value ==
                stringResource(com.prinonex.core.R.string.no_internet_connection_on_enter_password)
            ) {
                viewModel.setInternetError(
                    errorWithDownload.value ?: stringResource(
                        com.prinonex.core.R.string.no_internet_connection_on_enter_password
                    )
                )
                viewModel.disableDownloadError()
            }
            // Retry marks the id as downloading and restarts getVideoFile with the salt code, raw
            // size and server read from the body. It then clears the error and sets getProgress,
            // which VideoArchiveContent receives as showErrorWithDownload.
            ErrorWithDownload(
                onDismiss = {
                    viewModel.disableDownloadError()
                    viewModel.setDownloadIndication(notification.id, false)
                },
                onRetry = {
                    viewModel.setDownloadIndication(notification.id, true)
                    viewModel.getVideoFile(
                        viewModel.getVideoArchiveData(
                            notification.body,
                            "saltCode"
                        ), nameFile, context, notification.id,
                        viewModel.getVideoArchiveData(
                            notification.body,
                            "rawSize"
                        ), viewModel.getVideoArchiveData(
                            notification.body,
                            "srv"
                        )
                    )
                    viewModel.disableDownloadError()
                    getProgress.value = true
                },
                text = errorWithDownload.value
                    ?: stringResource(id = R.string.error_with_download)
            )
        }
        // This dialog appears only after a storage permission is refused in the callback above.
        // Its confirm action routes the user to a settings screen where the permission can be
        // granted.
        if (showDialog.value) {
            MakeErrorDialog(
                remember { { showDialog.value = false } },
                {
                    // Uses the security center's permission screen when that app is installed,
                    // otherwise the system app details screen
                    val packages: List<ApplicationInfo> =
                        context.packageManager.getInstalledApplications(0)
                    val isFullService = packages.find { app ->
                        app.packageName == correctPackage
                    }
                    if (isFullService != null) {
                        startPermissionsActivity(context)
                    } else {
                        val intent =
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:${context.packageName}")
                            )
                        ContextCompat.startActivity(context, intent, null)
                    }
                    // The dialog closes right after the settings screen is launched, so returning
                    // to the app does not show it again.
                    showDialog.value = false
                },
                stringResource(id = R.string.error_save_to_gallery)
            )
        }
        // Dismissing the internet dialog clears both this id's download indication and the shared
        // internet error.
        if (internetError.value != null) {
            MakeInternetErrorDialog(
                onDecline = {
                    viewModel.setDownloadIndication(notification.id, false)
                    viewModel.disableInternetError()
                }, text = internetError.value ?: stringResource(
                    com.prinonex.core.R.string.no_internet_available
                )
            )
        }
    }
}
