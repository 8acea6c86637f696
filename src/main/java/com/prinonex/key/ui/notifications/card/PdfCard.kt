/*
 * Renders a notification card for a PDF whose title, message, size, dateTime and duration are read
 * from the notification body through viewModel.getPdfData, and whose file lives in cacheDir/Pdf
 * under a name built from dateTime. Download progress, the downloading flags, the success flag and
 * the errors all come from NotificationCenterViewModel, so several cards share that state and
 * filter it by notification.id. The three buttons form a sequence: download works only while the
 * file is not cached, while view and save work only once it is. Viewing navigates to PdfScreenNav,
 * and saving copies the cached file to a document the user picks.
 */
package com.prinonex.key.ui.notifications.card

import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Surface
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat.startActivity
import androidx.navigation.NavController
import androidx.compose.runtime.livedata.observeAsState
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.R
import com.prinonex.key.nav.notificationsNavigations.notificationComponents.PdfScreenNav
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.logout.dialog.MakeErrorDialog
import com.prinonex.key.ui.notifications.ErrorWithDownload
import com.prinonex.key.ui.notifications.dialog.MakeInternetErrorDialog
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.cutCornerShape
import com.prinonex.key.ui.theme.DkeysComposeTheme
import com.prinonex.key.ui.theme.whiteBlend
import com.prinonex.key.ui.theme.LightTypography
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.grayDark
import com.prinonex.key.util.extensions.dateToUpload
import com.prinonex.key.util.extensions.toMegabytes
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Composable for one PDF notification; it reads and clears shared view-model state, so it must be
 * given the same viewModel that performs the downloads.
 */
@Composable
fun SetPdfCard(
    notification: Notification,
    viewModel: NotificationCenterViewModel,
    navController: NavController,
) {
    // Package.getPackage looks this name up among packages known to the class loader and may
    // return null, in which case the installed-app check below cannot match.
    val appPackage = Package.getPackage("com.miui.securitycenter")
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val showPdfScreen = remember {
        mutableStateOf(false)
    }
    // Progress text for this id only; when the map has no flow for the id, a flow holding "0" is
    // collected, so the label reads 0 before any progress arrives.
    val progressDownload =
        (viewModel.progressDownloadMap.value?.get(notification.id)
            ?: MutableStateFlow("0")).collectAsState().value
    // Size text as given in the body, falling back to "0" when getPdfData yields null; it is shown
    // as is and compared with the cached file's size.
    val sizeFile = viewModel.getPdfData(notification.body, "sizeFile") ?: "0"
    // Spaces are dropped, so a dateTime of "12 34" gives "1234.pdf"; notifications with equal
    // dateTime values share one cached file.
    val fileName =
        viewModel.getPdfData(notification.body, "dateTime").replace(" ", "") + ".pdf"
    val getProgress = remember {
        mutableStateOf(false)
    }
    val progressIndicator = viewModel.isDownloadingById
        .observeAsState(mapOf(notification.id to false))
    val existFile =
        remember {
            mutableStateOf(!File(context.cacheDir.absolutePath + "/Pdf", fileName).exists())
        }
    val errorWithDownload by viewModel.requestError.observeAsState()
    // Checked on every recomposition: when the Pdf folder is gone, this card's download flag is
    // reset so no stale progress shows.
    if (!File(context.cacheDir.absolutePath + "/Pdf").exists()) {
        viewModel.setDownloadState(notification.id, false)
    }
    val needShowErrorDialog =
        remember {
            mutableStateOf(false)
        }
    val internetError by viewModel.internetError.observeAsState()
    // The first configured locale is used to format the storage end date.
    val locale = LocalConfiguration.current.locales.get(0)
    val saveUri = remember {
        mutableStateOf<Uri?>(null)
    }
    val successfulDownload = viewModel.successfulDownload.collectAsState(initial = false).value
    // Computed once while the card stays composed, from the notification date and the body's
    // duration.
    val pdfDateStorage =
        remember {
            mutableStateOf(
                notification.date.dateToUpload(
                    viewModel.getPdfData(notification.body, "duration"),
                    locale
                )
            )
        }
    // Opens the system picker for a new application/pdf document; a cancelled picker returns null,
    // which leaves saveUri unset and starts no copy.
    val createDocumentLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.CreateDocument(
            "application/pdf"
        ), onResult = { uri -> saveUri.value = uri }
    )
    if (saveUri.value != null) {
        // Keyed on the picked uri, so each pick starts one copy; clearing saveUri in finally
        // removes the effect, and a later pick of the same uri starts it again.
        LaunchedEffect(saveUri.value) {
            val uri = saveUri.value ?: return@LaunchedEffect
            try {
                // A null stream makes `it!!` throw inside the try, so the failure is logged and
                // reported, and the file is not copied.
                FileInputStream(File(context.cacheDir.absolutePath + "/Pdf", fileName)).use { input ->
                    val output = context.contentResolver.openOutputStream(uri)
                    output.use {
                        input.copyTo(it!!)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e.message)
                // The picker has already created an empty document, so it is removed on failure;
                // runCatching keeps a failed delete from hiding the toast.
                runCatching { DocumentsContract.deleteDocument(context.contentResolver, uri) }
                Toast.makeText(context, R.string.error_with_download, Toast.LENGTH_SHORT).show()
            } finally {
                saveUri.value = null
            }
        }
    }
    // Stays visible until the positive button clears the shared success flag in the view model.
    if (successfulDownload)
        UniversalDialog(
            message = stringResource(R.string.dialog_save_file),
            namePositiveButton = stringResource(R.string.saveBtn),
            title = stringResource(R.string.title_dialog),
            onPositiveClick = { viewModel.setSuccessfulDownload(false) }
        )
    DkeysComposeTheme {
        Surface(
            modifier = Modifier.alpha(0.85f),
            shape = cutCornerShape.medium,
            color = whiteBlend
        ) {
            // The PDF counts as cached only with the size the push announced, the same rule the
            // button labels use.
            val pdfFile = File(context.cacheDir.absolutePath + "/Pdf", fileName)
            val cached = pdfFile.exists() && pdfFile.length().toMegabytes() == sizeFile
            Column(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 5.dp)
                ) {
                    Text(
                        text = viewModel.getPdfData(notification.body, "title"),
                        color = black,
                        style = LightTypography.h3
                    )
                    Text(
                        text = viewModel.getPdfData(notification.body, "message"),
                        color = black,
                        style = LightTypography.body2
                    )
                    Text(
                        text = stringResource(R.string.file_size, sizeFile),
                        color = gray,
                        style = LightTypography.body2
                    )
                    Text(
                        text = stringResource(R.string.until) + " " + pdfDateStorage.value,
                        color = gray,
                        style = LightTypography.body2
                    )
                    // The whole map must equal exactly this id mapped to true, so progress shows
                    // only while this card's download is the sole entry and active.
                    if (progressIndicator.value == mapOf(notification.id to true)) {
                        Text(
                            text = stringResource(R.string.progress_download, progressDownload),
                            color = gray,
                            style = LightTypography.body2
                        )
                    }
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
                    // The value built by PdfCardDownloadAction is invoked inside the coroutine;
                    // taps on a cached file do nothing, which prevents a second download.
                    TextButton(onClick = {
                        if (!cached) {
                            coroutineScope.launch { PdfCardDownloadAction(viewModel, notification, context)() }
                        }
                    }) {
                        PdfCardDownloadContent(notification, context, fileName, sizeFile, progressIndicator)
                    }
                    TextButton(onClick = { if (cached) showPdfScreen.value = true }) {
                        PdfCardBrowseContent(context, fileName, sizeFile)
                    }
                    // fileName becomes the picker's suggested name; the actual copy runs in the
                    // LaunchedEffect above once a uri returns.
                    TextButton(onClick = { if (cached) createDocumentLauncher.launch(fileName) }) {
                        PdfCardSaveContent(context, fileName, sizeFile)
                    }
                }
            }
        }
        // Navigation runs during composition, and the flag is reset right after so it fires once
        // per tap rather than on every recomposition.
        if (showPdfScreen.value) {
            navController.navigate(
                PdfScreenNav(
                    fileName = fileName
                )
            )
            showPdfScreen.value = false
        }
        // The error is shared by every card: only the card whose download last changed state (the
        // one id in the downloading map) shows it.
        if (errorWithDownload != null && progressIndicator.value?.containsKey(notification.id) == true) {
            // A no-internet message is moved to the separate internet error and the download error
            // cleared, so that case ends in MakeInternetErrorDialog rather than staying a download
            // error.
            if (errorWithDownload
                == stringResource(id = com.prinonex.core.R.string.no_internet_connection_on_enter_password)
            ) {
                viewModel.setInternetError(
                    errorWithDownload ?: stringResource(com.prinonex.core.R.string.no_internet_connection_on_enter_password)
                )
                viewModel.disableDownloadError()
            }
            // Retry requests the PDF again by the hash, dateTime and size in the notification
            // body (which also sets the indicator), then clears the error.
            ErrorWithDownload(
                onDismiss = {
                    viewModel.disableDownloadError()
                    viewModel.setDownloadIndication(notification.id, false)
                },
                onRetry = {
                    coroutineScope.launch { PdfCardDownloadAction(viewModel, notification, context)() }
                    viewModel.disableDownloadError()
                    getProgress.value = true
                },
                errorWithDownload ?: stringResource(
                    R.string.error_with_download
                )
            )
        }
        if (needShowErrorDialog.value) {
            MakeErrorDialog(
                {
                    needShowErrorDialog.value = false
                },
                {
                    val intentNotRestricted =
                        context.packageManager.getInstalledApplications(0).any {
                            it.packageName == appPackage?.name
                        }
                    if (intentNotRestricted)
                        startPermissionsActivity(context)
                    else {
                        val managerIntent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        ).apply {
                            data = Uri.parse("package:${context.packageName}")
                        }
                        startActivity(context, managerIntent, null)
                    }
                    needShowErrorDialog.value = false
                },
                stringResource(
                    R.string.error_save_to_gallery
                )
            )
        }
        // Dismissing clears this card's downloading flag along with the shared internet error; the
        // fallback text is used only if the value turns null between the check and this read.
        if (internetError != null) {
            MakeInternetErrorDialog({
                viewModel.setDownloadIndication(notification.id, false)
                viewModel.disableInternetError()
            }, internetError ?: stringResource(id = com.prinonex.core.R.string.no_internet_available)
            )
        }
    }
}
