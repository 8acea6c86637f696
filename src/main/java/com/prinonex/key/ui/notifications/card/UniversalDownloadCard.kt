/*
 * Renders one notification card for a pushed file and ties its download, save and error dialogs to
 * a shared NotificationCenterViewModel. The file type picks both the cache subfolder and the icon,
 * and the cached file at that path is what gets copied to a user-chosen document or into the
 * gallery. Progress, errors and success flags come from view-model streams keyed by the card id,
 * and the card writes back through the view model's setters. The actual card body is drawn by
 * SetUniversalDownloadCardContent, which receives the launcher, the permission state and the
 * derived paths built here.
 */
package com.prinonex.key.ui.notifications.card

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.prinonex.core.data.remote.entity.UniversalPushDto
import com.prinonex.key.R
import com.prinonex.key.nav.notificationsNavigations.notificationComponents.PdfScreenNav
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.logout.dialog.MakeErrorDialog
import com.prinonex.key.ui.notifications.ErrorWithDownload
import com.prinonex.key.ui.notifications.dialog.MakeInternetErrorDialog
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.DkeysComposeTheme
import com.prinonex.key.ui.theme.cutCornerShape
import com.prinonex.key.ui.theme.whiteBlend
import com.prinonex.key.util.extensions.galleryAddVideo
import com.prinonex.key.util.extensions.gallerySaveVid
import java.io.File
import java.io.FileInputStream
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * Requires data.file and its typeFile to be non-null, and the context to be a ComponentActivity,
 * or composition throws.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SetUniversalDownloadCard(
    data: UniversalPushDto,
    viewModel: NotificationCenterViewModel,
    navController: NavController,
    date: String,
    time: String,
    id: Int,
) {

//Для xiaomi
    val packageManagerXiaomi = Package.getPackage("com.miui.securitycenter")
    val coroutineScope = rememberCoroutineScope()

    val context = LocalContext.current
    var needShowErrorDialog by remember { mutableStateOf(false) }

    var showPdfScreen by remember {
        mutableStateOf(false)
    }
    // Cache subfolder for this file type: "Video" maps to "/VideoArchive", so a video is looked
    // for under cacheDir + "/VideoArchive"; any type not listed falls back to "/Common".
    val endPathToFile =
        when (data.file!!.typeFile!!) {
            "PDF" -> "/Pdf"
            "Image" -> "/Photo"
            "Video" -> "/VideoArchive"
            else -> "/Common"
        }


    // Any type other than Video and Image, including PDF, gets the PDF icon.
    val imageFile: Painter =
        when (data.file!!.typeFile) {
            "Video" -> painterResource(id = R.drawable.ic_video_archive_60)
            "Image" -> painterResource(id = R.drawable.ic_guests_60)
            "PDF" -> painterResource(id = R.drawable.new_icon_pdf)
            else -> painterResource(id = R.drawable.new_icon_pdf)
        }

    // Android 13 and later ask only for READ_MEDIA_IMAGES; older versions ask for both read and
    // write external storage.
    val storagePermissionState =
        rememberMultiplePermissionsState(
            permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listOf(
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )

            },
            onPermissionsResult = { granted ->
                when{
                    // containsAll of a one-element list succeeds when the result map holds at
                    // least one true value.
                    granted.values.containsAll(listOf(true)) -> {
                        // From Android Q the file is written through MediaStore into the images
                        // collection; older versions use the path-based helper. Both read the same
                        // cached file.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            gallerySaveVid(
                                context.cacheDir.absolutePath + endPathToFile,
                                data.file!!.nameFile!!, context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            )
                        } else {
                            galleryAddVideo(
                                context.cacheDir.absolutePath + endPathToFile,
                                data.file!!.nameFile!!, context
                            )
                        }
                    }
                    else -> {
                        // A refusal only raises the flag; the settings dialog further down reacts
                        // to it.
                        needShowErrorDialog = true
                    }
                }
            },
        )

    // When the view model has no flow for this id, a new flow holding "0" is made on each
    // recomposition, so the card shows zero progress until an entry appears.
    val progressDownload =
        (viewModel.progressDownloadMap.value?.get(id) ?: MutableStateFlow("0"))
            .collectAsState()
    val sizeFile = data.file!!.sizeFile
    val nameFile = data.file!!.nameFile
    var getProgress by remember { mutableStateOf(false) }
    // Holds true when the cached file is missing. remember evaluates the check once, so the value
    // does not change if the file appears later.
    var existFile by remember {
        mutableStateOf(
            !File(
                context.cacheDir.absolutePath + endPathToFile,
                nameFile
            ).exists()
        )
    }
    val requestError = viewModel.requestError.observeAsState()
    // Runs on every recomposition; a missing type folder marks this id as not downloaded.
    if (!File(context.cacheDir.absolutePath + endPathToFile).exists())
        viewModel.setDownloadState(id, false)

    // The initial map already contains this id, so the error check below can pass before the
    // LiveData first emits.
    val downloadMap = viewModel.isDownloadingById.observeAsState(mapOf(id to false))

    val internetError = viewModel.internetError.observeAsState()

    val configuration = LocalConfiguration.current
    val appLocale: Locale = configuration.locales[0]
    var saveUri: Uri? by remember {
        mutableStateOf(null)
    }
    val successfulDownload = viewModel.successfulDownload.collectAsState(initial = false)
    // The launcher is handed to the card content; the chosen document URI, or null on cancel,
    // lands in saveUri and starts the copy effect below.
    val fileLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.CreateDocument("application/pdf")
    ) { uri ->
        saveUri = uri
    }
    val activity = context as ComponentActivity
    // The effect is keyed on the URI, so each new choice starts a fresh copy.
    saveUri?.let { uri ->
        LaunchedEffect(uri) {
            val currentUri = saveUri ?: return@LaunchedEffect
            // Copies the cached file into the document chosen by the user
            try {
                FileInputStream(File(context.cacheDir.absolutePath + endPathToFile, nameFile)).use { inputStream ->
                    val outputStream = context.contentResolver.openOutputStream(currentUri)
                    outputStream.use { output ->
                        inputStream.copyTo(output!!)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e.message)
                Toast.makeText(context, R.string.error_with_download, Toast.LENGTH_SHORT).show()
            } finally {
                // Clearing saveUri removes the effect from composition, so the same URI chosen
                // again still triggers a copy.
                saveUri = null
            }
        }
    }
    // The success flag lives in the view model, so the dialog stays until its button resets it
    // there.
    if (successfulDownload.value){
            val titleDialog = stringResource(id = R.string.title_dialog)
            UniversalDialog(
                message = stringResource(id = R.string.dialog_save_file),
                namePositiveButton = stringResource(id = R.string.saveBtn),
                title = titleDialog,
                onPositiveClick =  {
                    viewModel.setSuccessfulDownload(false)
                }
            )
    }

    DkeysComposeTheme {
        Surface(
            modifier = Modifier
                .padding(top = 10.dp)
                .alpha(0.85f),
            shape = cutCornerShape.medium,
            color = whiteBlend
        ) {
            // All derived values go to the content composable, which starts downloads, saves and
            // launches using the view model, launcher and permission state.
            SetUniversalDownloadCardContent(
                data,
                imageFile,
                context,
                endPathToFile,
                nameFile,
                sizeFile,
                existFile,
                progressDownload,
                date,
                viewModel,
                id,
                fileLauncher,
                storagePermissionState,
                activity,
                navController
            )
        }
        if (showPdfScreen) {
            navController.navigate(route = PdfScreenNav(nameFile!!))
            showPdfScreen = false
        }
        // Only the card whose download last changed state shows the shared error.
        if (requestError.value != null && downloadMap.value?.containsKey(id) == true) {
            // A no-internet error is moved to the internet-error stream and the download error is
            // cleared, so the next recomposition shows the internet dialog instead.
            if (requestError.value == stringResource(id = com.prinonex.core.R.string.no_internet_connection_on_enter_password)) {
                viewModel.setInternetError(
                    requestError.value
                        ?: stringResource(id = com.prinonex.core.R.string.no_internet_connection_on_enter_password)
                )
                viewModel.disableDownloadError()
            }
            // The first lambda dismisses the error and stops this card's indicator. The second
            // retries: it turns the indicator on, restarts the download and clears the error.
            ErrorWithDownload(
                {
                    viewModel.disableDownloadError()
                    viewModel.setDownloadIndication(id, false)
                },
                {
                    viewModel.setDownloadIndication(id, true)
                    viewModel.downloadUniversalFile(data, context, nameFile!!)
                    viewModel.disableDownloadError()
                    getProgress = true
                },
                requestError.value ?: stringResource(id = R.string.error_with_download)
            )
        }
        // Confirming sends the user to a screen where the storage permission can be granted.
        if (needShowErrorDialog) {
            MakeErrorDialog(
                { needShowErrorDialog = false },
                {
                    val installedApplications = activity.packageManager.getInstalledApplications(0)
                    // Xiaomi devices get their own permissions screen
                    if (installedApplications.find { it.packageName == packageManagerXiaomi?.name } != null) {
                        startPermissionsActivity(context)
                    } else {
                        // The "package:" URI opens this app's own details page in system settings.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.parse("package:" + activity.packageName)
                        ContextCompat.startActivity(context, intent, null)
                    }
                    needShowErrorDialog = false
                },
                stringResource(id = R.string.error_save_to_gallery)
            )
        }
        // Dismissing stops this card's indicator and clears the shared internet error.
        if (internetError.value != null) {
            MakeInternetErrorDialog(
                {
                    viewModel.setDownloadIndication(id, false)
                    viewModel.disableInternetError()
                },
                internetError.value ?: stringResource(id = com.prinonex.core.R.string.no_internet_available)
            )
        }
        // Reads the same needShowErrorDialog flag and performs the same actions as the dialog
        // above. Dismissing either one clears the flag for both.
        if (needShowErrorDialog) {
            MakeErrorDialog(
                { needShowErrorDialog = false },
                {
                    val installedApplications = activity.packageManager.getInstalledApplications(0)
                    if (installedApplications.find { it.packageName == packageManagerXiaomi?.name } != null) {
                        startPermissionsActivity(context)
                    } else {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.parse("package:" + activity.packageName)
                        ContextCompat.startActivity(context, intent, null)
                    }
                    needShowErrorDialog = false
                },
                stringResource(id = R.string.error_save_to_gallery)
            )
        }

    }
}
