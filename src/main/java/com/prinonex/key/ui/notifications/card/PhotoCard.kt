/*
 * Renders one photo notification as a card: it names the photo, shows its address, date and how
 * long it stays available, and has one action button that first downloads the photo into the cache
 * and then copies it to the gallery. The cached file's existence and the view model's
 * per-notification downloading map decide which of these two the button does and which status text
 * is shown. Requests, progress and errors go through NotificationCenterViewModel, and error state
 * there is shared, so several cards read the same values. Saving below Android 10 first asks for
 * storage permissions; a refusal leads to a dialog that can open the system settings screen for
 * the app.
 */
package com.prinonex.key.ui.notifications.card

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.R
import com.prinonex.key.nav.notificationsNavigations.notificationComponents.PhotoScreenNav
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.logout.dialog.MakeErrorDialog
import com.prinonex.key.ui.notifications.ErrorWithDownload
import com.prinonex.key.ui.notifications.dialog.MakeInternetErrorDialog
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.cutCornerShape
import com.prinonex.key.ui.theme.DkeysComposeTheme
import com.prinonex.key.ui.theme.whiteBlend
import com.prinonex.key.util.extensions.dateToUpload
import com.prinonex.key.util.extensions.daysToUpload
import com.prinonex.key.util.extensions.gallerySaveVid
import com.prinonex.key.util.extensions.galleryAddVideo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
@Composable
fun SetPhotoNotificationCard(
    notification: Notification,
    viewModel: NotificationCenterViewModel,
    navController: NavController,
) {
    // Looks up a Package by this name; the result may be null, and it is only read at 436, where
    // its name is compared with installed package names.
    val securityCenter = Package.getPackage("com.miui.securitycenter")

    // From Android 13 the only permission asked for is READ_MEDIA_IMAGES; on older versions both
    // external storage permissions are asked for. The list is only requested from the tap handler
    // below Android 10.
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        listOf(android.Manifest.permission.READ_MEDIA_IMAGES)
    else
        listOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

    // The first locale of the current configuration; it is passed to both daysToUpload and
    // dateToUpload, so the days count and the date are formatted the same way.
    val locale = LocalConfiguration.current.locales[0]

    // The name is the "dateTime" value from the push body with every space removed, plus ".jpg"; a
    // value "a b" gives "ab.jpg". The same name is used for the cache file, the gallery copy, the
    // title and the navigation argument.
    val fileName =
        "${viewModel.getPhotoDataPush(notification.body, "dateTime").replace(" ", "")}.jpg"
    // Maps notification ids to their downloading flag. The initial map, used only while the
    // LiveData holds no value, already contains this card's id as false, so the containsKey check
    // before the error dialog passes at that point.
    val progressIndicator by viewModel.isDownloadingById
        .observeAsState(mapOf(notification.id to false))
    val context = LocalContext.current
    // The flag is true when the cached photo is missing, so true selects the download branch and
    // false selects the gallery branch. remember is keyed on this card's downloading flag, so the
    // flag is recomputed when a download starts or finishes.
    val existFile by remember(progressIndicator[notification.id]) { mutableStateOf(!File("${context.cacheDir.absolutePath}/Photo", fileName).exists()) }
    // The progress flow for this id is read from the map on each recomposition; when there is no
    // entry, a new flow holding "0" is collected, so the progress text shows 0 until a real flow
    // exists.
    val progressDownload by
        (viewModel.progressDownloadMap.value?.get(notification.id) ?: MutableStateFlow("0"))
            .collectAsState()

    // Coroutines launched here are cancelled when the card leaves the composition, including a
    // download started from the tap handler or retry.
    val scope = rememberCoroutineScope()

    // Same cache directory as the literal paths used for gallery saves; both must agree, or the
    // save would look for a file the download did not write.
    val path by remember { mutableStateOf("${context.cacheDir.absolutePath}/Photo") }

    // Computed once per card; when the view model finds no address, the unknown-address string is
    // shown and passed to the photo screen.
    val address by remember { mutableStateOf(viewModel.getAddressByPhotoPush(notification) ?: context.getString(R.string.unkown_address)) }

    // Both this value and the date below come from the "duration" field and the notification date;
    // remember has no key, so they stay fixed while the card is composed.
    val photoDaysStorage by remember {
        mutableStateOf(
            notification.date.daysToUpload(
                viewModel.getPhotoDataPush(
                    notification.body,
                    "duration"
                ),
                locale
            )
        )
    }

    val photoDateStorage by remember {
        mutableStateOf(
            notification.date.dateToUpload(
                viewModel.getPhotoDataPush(
                    notification.body,
                    "duration"
                ),
                locale
            )
        )
    }

    // Kept as the raw string for the photo screen and Base64-decoded separately for the delete
    // button.
    val codeMp = viewModel.getPhotoDataPush(notification.body, "codeMp")

    // Both errors are view model state shared by all cards, not per notification; the checks at
    // the end decide which card shows them.
    val requestError by viewModel.requestError.observeAsState()
    val internetError by viewModel.internetError.observeAsState()
    // Set to true only by a permission result with no granted value; it shows the save-error
    // dialog, and either button there sets it back to false.
    var needShowErrorDialog by remember {  mutableStateOf(false) }

    val successfulDownload by viewModel.successfulDownload.collectAsState(false)

    // The result map holds one boolean per requested permission. The save runs when a true value
    // is in it, otherwise the error dialog is raised; the save path depends on the API level just
    // as in the tap handler.
    val permissionsState = rememberMultiplePermissionsState(
        permissions = permissions,
        onPermissionsResult = { map ->
            if (map.values.containsAll(listOf(true))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    gallerySaveVid(
                        "${context.cacheDir.absolutePath}/Photo",
                        fileName,
                        context,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                } else {
                    galleryAddVideo("${context.cacheDir.absolutePath}/Photo", fileName, context)
                }
            } else {
                needShowErrorDialog = true
            }
        }
    )

    // Shown whenever the view model reports a finished download; the positive button sets the flag
    // back to false, which removes the dialog on the next emission.
    if (successfulDownload) {
        UniversalDialog(
            message = stringResource(id = R.string.dialog_save_file),
            namePositiveButton = stringResource(id = R.string.saveBtn),
            title = stringResource(id = R.string.title_dialog),
            onPositiveClick = {
                viewModel.setSuccessfulDownload(false)
            },
        )
    }

    // Layout: a column with the title, address, date and browse button, then a row with the delete
    // button, the status text and the download-or-save action.
    DkeysComposeTheme {
        Surface(
            modifier = Modifier.alpha(0.85f),
            shape = cutCornerShape.medium,
            color = whiteBlend
        ) {
            Box {
                Column(
                    modifier = Modifier.padding(8.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    Column(Modifier.padding(8.dp)) {
                        Text(fileName)
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp)
                        ) {
                            Text(
                                color = MaterialTheme.colors.primary,
                                text = stringResource(
                                    R.string.photo_to_device,
                                    address
                                )
                            )
                        }
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp)
                        ) {
                            Text(
                                color = MaterialTheme.colors.primary,
                                text = stringResource(
                                    R.string.photo_date,
                                    photoDateStorage
                                )
                            )
                        }
                        // Opens the downloaded photo full screen; nothing happens before it is
                        // cached.
                        TextButton(
                            onClick = {
                                if (File(path, fileName).exists()) {
                                    // Only the file name is passed; the photo screen must find it
                                    // in the same cache directory.
                                    navController.navigate(
                                        PhotoScreenNav(
                                            image = fileName,
                                            address = address,
                                            date = notification.date,
                                            time = notification.time,
                                            codeMp = codeMp
                                        )
                                    )
                                }
                            }
                        ) {
                            // Receives the file name and a remembered state holding the cache
                            // path, created once per card.
                            PhotoBrowseLabel(fileName, remember { mutableStateOf(path) })
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.3f)
                                .padding(8.dp)
                        ) {
                            // Decoded again on every recomposition; a codeMp that is not valid
                            // Base64 makes Base64.decode throw IllegalArgumentException while
                            // composing.
                            DeleteNotificationBtn(
                                byteArrayCodeMp = Base64.decode(
                                    codeMp,
                                    Base64.DEFAULT
                                ),
                                notificationCenterViewModel = viewModel,
                                notification = notification
                            )
                        }
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.6f)
                                .padding(4.dp),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            // A missing id gives null, which is not true, so cards with no
                            // download entry show the days count, like cards whose flag is false.
                            if (progressIndicator[notification.id] != true) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(5.dp)
                                ) {
                                    // The days count is both the plural quantity and the format
                                    // argument, so 1 picks the singular form and prints 1.
                                    Text(
                                        color = MaterialTheme.colors.secondary,
                                        text = pluralStringResource(
                                            id = R.plurals.specified_days_push_photo,
                                            photoDaysStorage,
                                            photoDaysStorage
                                        )
                                    )
                                }
                            } else {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(5.dp)
                                ) {
                                    Text(
                                        color = MaterialTheme.colors.secondary,
                                        text = stringResource(
                                            id = R.string.progress_download,
                                            progressDownload
                                        )
                                    )
                                }
                            }
                        }
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            Column(Modifier.padding(4.dp)) {
                                Row(
                                    modifier = Modifier
                                        .padding(4.dp)
                                        .fillMaxHeight()
                                        .fillMaxWidth()
                                        .pointerInput(existFile) {
                                            // onPress only waits for release; onTap then fires for
                                            // a completed tap, not for a long press.
                                            detectTapGestures(
                                                onPress = {
                                                    tryAwaitRelease()
                                                },
                                                onTap = {
                                                    runBlocking {
                                                        // True means no cached photo yet. The flag is set
                                                        // first so the status text switches to progress and
                                                        // the download icon stays until the download ends,
                                                        // when the remembered flag is recomputed.
                                                        if (existFile) {
                                                            scope.launch(context = Dispatchers.Main) {
                                                                viewModel.setDownloadIndication(
                                                                    notification.id,
                                                                    true
                                                                )
                                                                downloadPhoto(viewModel, notification, context)
                                                            }
                                                        } else {
                                                            // From Android 10 the save runs with no permission
                                                            // request; older versions save directly only when
                                                            // every permission is held and otherwise ask, with
                                                            // the result handled at 142.
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                                gallerySaveVid(
                                                                    "${context.cacheDir.absolutePath}/Photo",
                                                                    fileName,
                                                                    context,
                                                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                                                )
                                                            } else {
                                                                if (!permissionsState.allPermissionsGranted) {
                                                                    permissionsState.launchMultiplePermissionRequest()
                                                                } else {
                                                                    galleryAddVideo(path, fileName, context)
                                                                }
                                                            }
                                                        }
                                                    }
                                                },
                                            )
                                        },
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Column(
                                        verticalArrangement = Arrangement.Center,
                                        modifier = Modifier
                                            .padding(4.dp)
                                            .fillMaxHeight()
                                            .width(40.dp)
                                    ) {
                                        // Icon and label follow the same flag: download icon and
                                        // text while no cached file exists, gallery icon and save
                                        // text once it does.
                                        if (existFile) {
                                            Icon(
                                                modifier = Modifier.size(24.dp),
                                                imageVector = ImageVector.vectorResource(
                                                    id = R.drawable.downloadicon,
                                                ),
                                                contentDescription = stringResource(id = R.string.donwload_icon_photo),
                                                tint = MaterialTheme.colors.secondary,
                                            )
                                        } else {
                                            Icon(
                                                modifier = Modifier.size(24.dp),
                                                imageVector = ImageVector.vectorResource(
                                                    id = R.drawable.galeryicon
                                                ),
                                                contentDescription = stringResource(id = R.string.photo_gallery_icon),
                                                tint = MaterialTheme.colors.secondary,
                                            )
                                        }
                                    }
                                    Column(
                                        verticalArrangement = Arrangement.Center,
                                        modifier = Modifier
                                            .padding(4.dp)
                                            .fillMaxHeight()
                                            .width(170.dp)
                                            .padding(start = 2.dp)
                                    ) {
                                        if (existFile) {
                                            Text(
                                                text = stringResource(id = R.string.download),
                                                style = MaterialTheme.typography.body1,
                                                color = MaterialTheme.colors.secondary,
                                                softWrap = true,
                                                textAlign = TextAlign.Start
                                            )
                                        } else {
                                            Text(
                                                text = stringResource(id = R.string.need_save_picture),
                                                style = MaterialTheme.typography.body1,
                                                color = MaterialTheme.colors.secondary,
                                                softWrap = true,
                                                textAlign = TextAlign.Start
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Only the card whose download last changed state shows the shared error.
    if (requestError != null && progressIndicator.containsKey(notification.id)) {
        // A no-internet message is moved from the request error to the internet error and the
        // request error is cleared, so the internet dialog at the end takes over on later
        // recompositions.
        if (requestError == stringResource(id = com.prinonex.core.R.string.no_internet_connection_on_enter_password)) {
            viewModel.setInternetError(
                requestError ?: stringResource(id = com.prinonex.core.R.string.no_internet_connection_on_enter_password)
            )
            viewModel.disableDownloadError()
        }
        // Dismiss clears the shared error and this card's downloading flag; retry sets the flag
        // again and repeats the download.
        ErrorWithDownload(onDismiss = {
            viewModel.disableDownloadError()
            viewModel.setDownloadIndication(notification.id, false)
        }, onRetry = {
            scope.launch(Dispatchers.IO) {
                // The download call runs on the main dispatcher, as it does from the tap handler.
                scope.launch(Dispatchers.Main) {
                    viewModel.setDownloadIndication(notification.id, true)
                    downloadPhoto(viewModel, notification, context)
                }
            }
        }, requestError ?: stringResource(id = R.string.error_with_download_photo))
    }

    // Any card composed while internetError is non-null shows this dialog; declining clears only
    // this card's downloading flag plus the shared error.
    if (internetError != null) {
        MakeInternetErrorDialog(onDecline = {
            viewModel.setDownloadIndication(notification.id, false)
            viewModel.disableInternetError()
        }, internetError ?: stringResource(id = com.prinonex.core.R.string.no_internet_available))
    }

    if (needShowErrorDialog) {
        MakeErrorDialog(
            {
                needShowErrorDialog = false
            },
            {
                // Opens the app settings screen so the storage permission can be granted manually
                val packageManager = context.packageManager
                // Flag 0 lists installed applications with no extra data; only their package names
                // are compared.
                val list = packageManager.getInstalledApplications(0)
                // If securityCenter is null, its name is null and the check only matches an entry
                // with a null package name, so the settings intent in the else branch opens.
                if (list.any { it.packageName == securityCenter?.name }) {
                    startPermissionsActivity(context)
                } else {
                    ContextCompat.startActivity(
                        context,
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        ).apply {
                            // The "package:" scheme with this app's package name makes the details
                            // screen open for this app.
                            data = Uri.parse("package:" + context.packageName)
                        },
                        null
                    )
                }
                needShowErrorDialog = false
            },
            stringResource(id = R.string.error_save_to_gallery)
        )
    }
}

/**
 * Opens the system app details screen for this app; the package URI is built with Uri.fromParts,
 * and the context passed in must be able to start activities.
 */
fun startPermissionsActivity(context: Context) {
    ContextCompat.startActivity(context, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)), null)
}
