/*
 * Renders a notification card for a UniversalPushDto whose attached file is an image, and lets the
 * user save that image to the gallery or act on its buttons. The picture is read from the app
 * cache under Photo/; if it is missing while Coil loads, the view model is asked to download it,
 * and indicationForAutoLoad swaps the picture for a spinner while it is true. A "save" button
 * starts a runtime permission request whose callback copies the cached file into the media store
 * or shows an error dialog. The dialog can open the app's settings screen.
 */
package com.prinonex.key.ui.notifications.card

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.prinonex.core.data.remote.entity.UniversalPushDto
import com.prinonex.key.R
import com.prinonex.key.ui.logout.dialog.MakeErrorDialog
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.grayDark
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.whiteBlend
import com.prinonex.key.util.extensions.galleryAddVideo
import com.prinonex.key.util.extensions.gallerySaveVid
import com.prinonex.key.util.extensions.toColor
import java.io.File

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SetPhotoCard(
    data: UniversalPushDto,
    viewModel: NotificationCenterViewModel,
    date: String
) {
    // The context is cast to ComponentActivity without a check, so this card must be hosted
    // directly by such an activity or the cast throws.
    val context = LocalContext.current
    val activity = context as ComponentActivity
    val securityCenterPackage = "com.miui.securitycenter"
    // Set to true when the permission callback reports a denial, and back to false when the dialog
    // is dismissed or its settings action runs; remember keeps it across recompositions.
    val needShowErrorDialog = remember { mutableStateOf(value = false) }
    val loadFile = viewModel.indicationForAutoLoad.observeAsState(initial = false)
    // Путь до файлов
    val ru = File(activity.cacheDir.absolutePath + "/Photo/")
    // SDK_INT is fixed for the process, so the same branch runs on every recomposition and the
    // remembered permission state stays bound to the same call site.
    var permissionService: MultiplePermissionsState
    if (Build.VERSION.SDK_INT >= 33) {
        // API 33+: разрешение READ_MEDIA_IMAGES
        permissionService = rememberMultiplePermissionsState(
            permissions = listOf(Manifest.permission.READ_MEDIA_IMAGES),
            onPermissionsResult = { mapOfPermissions ->
                val allPermissionsGranted = mapOfPermissions.values.containsAll(listOf(true))
                if (allPermissionsGranted) {
                    // Если от системы получили все необходимые разрешения
                    if (Build.VERSION.SDK_INT >= 29 ) {
                        // Both save paths pass the cache Photo folder, the file name and the
                        // context. On API 29+ the images content URI is also passed. data.file and
                        // its nameFile must be non-null here or the callback throws.
                        gallerySaveVid("${activity.cacheDir.absolutePath}/Photo",
                            data.file!!.nameFile!!,
                            context,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )
                    } else {
                        galleryAddVideo("${activity.cacheDir.absolutePath}/Photo",
                            data.file!!.nameFile!!,
                            context,
                        )
                    }
                } else {
                    needShowErrorDialog.value = true
                }
            }
        )
    } else {
        // До API 33: разрешения на чтение и запись хранилища
        permissionService = rememberMultiplePermissionsState(
            permissions = listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            onPermissionsResult = { mapOfPermissions ->
                val allPermissionsGranted = mapOfPermissions.values.all { it }
                if (allPermissionsGranted) {
                    // Если от системы получили все необходимые разрешения
                    if (Build.VERSION.SDK_INT >= 29 ) {
                        // Same save call as the API 33+ branch, reached when both legacy storage
                        // permissions are granted.
                        gallerySaveVid(
                            "${activity.cacheDir.absolutePath}/Photo",
                            data.file!!.nameFile!!,
                            context,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )
                    } else {
                        galleryAddVideo(
                            "${activity.cacheDir.absolutePath}/Photo",
                            data.file!!.nameFile!!,
                            context,
                        )
                    }
                } else {
                    // Any denied permission ends here, and the error dialog below is shown on the
                    // next recomposition.
                    needShowErrorDialog.value = true
                }
            }
        )
    }
    // The card is drawn at 85% opacity with 20dp corners, 10dp below the previous item.
    Surface(
        modifier = Modifier
            .padding(top = 10.dp)
            .alpha(0.85f),
        shape = RoundedCornerShape(20.dp),
        color = whiteBlend
    ) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            /* Блок рендеринга медиа объекта */
            if (loadFile.value) {
                // While the view model reports an auto-load in progress, the spinner replaces the
                // media area entirely.
                CircularProgressIndicator(
                    color = pink
                )
            } else if (data.file?.typeFile == "Image") {
                // The model is a plain File in the cache. If that file does not exist yet, Coil
                // enters its loading state and onLoading triggers the download below.
                AsyncImage(
                    model = File("${activity.cacheDir.absolutePath}/Photo/${data.file!!.nameFile}"),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(230.dp),
                    onLoading = {
                        //Загрузка файлов в кеш
                        data.file?.let { file ->
                            val absolutePath: File?
                            if (!ru.exists()) {
                                // The Photo folder is created before any download so the
                                // downloaded file has a directory to land in.
                                ru.mkdirs()
                            }
                            // Maps typeFile to a cache subfolder; for example "PDF" gives "Pdf/",
                            // and an unknown type gives "" (the cache root). Inside this Image
                            // branch it is always "Photo/".
                            val checkedPath = when (file.typeFile) {
                                "Image" -> "Photo/"
                                "Video" -> "VideoArchive/"
                                "PDF" -> "Pdf/"
                                else -> ""
                            }
                            absolutePath = File("${activity.cacheDir.absolutePath}/$checkedPath${file.nameFile!!}")
                            // The existence check keeps a repeated onLoading call from starting a
                            // second download once the file is cached.
                            if (!absolutePath.exists()) {
                                // The load state is set before the download starts, so the spinner
                                // shows while downloadUniversalFile runs.
                                viewModel.setLoadState(true)
                                viewModel.downloadUniversalFile(data, context, file.nameFile!!)
                            }
                        }
                    },
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )
            } else if (data.file?.typeFile == "Video") {

            }
            Spacer(modifier = Modifier.height(8.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, bottom = 5.dp),
                horizontalAlignment = Alignment.Start) {
                // The title, message and date are parsed as HTML. data.text and each of these
                // fields must be non-null, or the !! throws during composition.
                Text(
                    text = AnnotatedString.fromHtml(htmlString = data.text!!.title!!),
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = AnnotatedString.fromHtml(htmlString = data.text!!.message!!),
                    modifier = Modifier.fillMaxWidth()
                )
                // The push's own date text is centred, while the date parameter below is drawn
                // right-aligned under it.
                Text(
                    text = AnnotatedString.fromHtml(htmlString = data.text!!.date!!),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp),
                    textAlign = TextAlign.Center,
                    color = gray,
                )
                Text(
                    text = date,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 15.dp),
                    color = gray,
                    textAlign = TextAlign.End
                )
            }
            // This divider separates the text block from the button list.
            HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = grayDark, thickness = 1.dp)
            // When buttons is null the loop bound falls back to 2, but the get below returns null
            // and breaks at once, so no buttons are drawn. Otherwise one button is drawn for each
            // entry.
            for (i in 0 until (data.buttons?.size ?: 2)) {
                val item = data.buttons?.get(i) ?: break
                TextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    onClick = {
                        if (item.action == "save") {
                            // Saving goes through the permission request; the actual copy happens
                            // only in onPermissionsResult above.
                            permissionService.launchMultiplePermissionRequest()
                        } else if (item.action == "OpenDoor") {
                            // parentActivityIntent must be non-null or the click throws. The
                            // parameter is attached under "codeMp", the parent activity is
                            // started, and this activity is finished.
                            activity.parentActivityIntent!!.putExtra("codeMp", item.parameter).also {
                                activity.startActivity(it)
                            }.also {
                                activity.finish()
                            }
                        }
                    }
                ) {
                    // A missing buttonText shows as empty, and a missing buttonColor falls back to
                    // pink.
                    Text(
                        text = item.buttonText ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        color = item.buttonColor?.toColor() ?: pink,
                        textAlign = TextAlign.Center
                    )
                }
                // Only the first button gets a divider after it; for example, with three buttons
                // there is one divider, between the first and the second.
                if (i == 0) {
                    HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = grayDark, thickness = 1.dp)
                }
            }
        }
    }
    if (needShowErrorDialog.value) {
        // The first lambda only dismisses the dialog; the second routes the user to a permission
        // screen and then dismisses it.
        MakeErrorDialog(
            { needShowErrorDialog.value = false },
            {
                // Lists the installed applications and checks whether the security center package
                // is among them, which picks the settings route below.
                val packageList = activity.packageManager.getInstalledApplications(0)
                val isXiaomiDevice = packageList.any { applicationInfo ->
                    applicationInfo.packageName == securityCenterPackage
                }
                // When that package is present, startPermissionsActivity handles the navigation.
                // Otherwise the standard application details screen is opened.
                if (isXiaomiDevice) startPermissionsActivity(context) else {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The "package:" URI selects this app's own details page in system
                        // settings.
                        this.data = Uri.parse("package:${activity.packageName}")
                    }
                    ContextCompat.startActivity(context, intent, null)
                }
                // The dialog closes after either route, so it does not reappear when the user
                // returns.
                needShowErrorDialog.value = false
            },
            stringResource(id = R.string.error_save_to_gallery)
        )
    }
}
