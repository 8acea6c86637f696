/*
 * Builds a Compose screen where a 20-character code is typed or scanned from a QR code and then
 * registered through MasterKeySubscriptionViewModel. The outer composable collects the view
 * model's progress, error and return flows as state and owns the typed code and the
 * settings-dialog flag. It passes these down to the content composable, which writes the code and
 * the flag back. Register calls regDeviceAWA, and what the view model then emits drives the
 * progress bar, the error dialog and, once returnToKeyList turns true, navigation to the key list
 * with the back stack cleared. A bottom bar shows a cached ad image when one exists.
 */
package com.prinonex.key.ui.logout.issue

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.logout.issue.elements.CreateTextField
import com.prinonex.key.ui.logout.issue.viewModel.MasterKeySubscriptionViewModel
import com.prinonex.key.ui.scanner.QrCodeOverlay
import com.prinonex.key.ui.scanner.screen.MLKitCameraView
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white
import com.prinonex.key.ui.theme.whiteBlend
import java.io.File

/** Вызов экрана добавления мастер-ключа */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun GetMasterKeySubscription(navController: NavController, viewModel: MasterKeySubscriptionViewModel) {
    val context = LocalContext.current
    // Until the flow emits, the initial false keeps the progress bar hidden and the buttons
    // enabled.
    val showProgressIndicator = viewModel.showProgressIndicator.collectAsState(initial = false)
    // The code is held with remember, not rememberSaveable. It survives recomposition but is lost
    // on a configuration change such as rotation.
    val activationCodeState = remember { mutableStateOf(TextFieldValue("")) }
    // An empty string means no error. Any non-empty text opens the error dialog and keeps it open
    // for as long as the text stays non-empty.
    val showErrorDialog = viewModel.showErrorDialog.collectAsState(initial = "")
    val returnToKeyList = viewModel.returnToKeyList.collectAsState(initial = false)
    // Tracks the CAMERA grant status across recompositions. The content's Scan button reads its
    // status and launches the request.
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    val showPermissionShopDialog = remember { mutableStateOf(false) }

    // переход в список ключей с очисткой стека
    if (returnToKeyList.value) {
        // This check runs during composition, so it repeats on every recomposition while
        // returnToKeyList stays true. The flag is therefore handed back as false before
        // navigating.
        viewModel.setReturnToKeyList(false)
        // popUpTo(0) removes every destination from the back stack, so pressing back on the key
        // list cannot return to this screen.
        navController.navigate(KeyListNav(false, false, true)) { popUpTo(0) }
    }

    // диалог при запрете доступа к камере
    if (showPermissionShopDialog.value) {
        // The buttons are labelled against their callback names. The negative button, labelled
        // with the preferences string, opens system settings, and the positive one only closes the
        // dialog.
        UniversalDialog(
            message = stringResource(R.string.access_to_camera),
            nameNegativeButton = stringResource(R.string.preferences),
            quantityButton = 2,
            namePositiveButton = stringResource(R.string.to_close),
            onPositiveClick = { showPermissionShopDialog.value = false },
            onNegativeClick = {
                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package-scheme URI built from this app's package name makes
                    // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own settings page. The
                    // flag is cleared before startActivity, so the dialog is gone when the user
                    // comes back.
                    data = Uri.fromParts("package", context.packageName, null)
                }
                showPermissionShopDialog.value = false
                context.startActivity(intent)
            }
        )
    }

    // область расположения блоков
    Surface(
        Modifier
            .fillMaxSize(),
        color = background
    ) {
        // Scaffold hands its inner padding to the content as "it", which keeps the column clear of
        // the top bar and the ad banner.
        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
            topBar = {
                UniversalTopBar(
                    navController = navController,
                    title = stringResource(id = R.string.get_main_key),
                )
            },
            content = { GetMasterKeySubscriptionContent(it, showProgressIndicator, activationCodeState, cameraPermissionState, navController, showPermissionShopDialog, viewModel) },
            bottomBar = { AdBannerBox() },
            containerColor = background,
        )
    }

    // вызов диалогового окна при показе ошибки
    if (showErrorDialog.value.isNotEmpty()) {
        // The dialog's only button calls setShowErrorDialog with no argument. Whether the dialog
        // closes depends on what that call emits.
        UniversalDialog(
            message = showErrorDialog.value,
            namePositiveButton = stringResource(R.string.resume_dialog),
            onPositiveClick = { viewModel.setShowErrorDialog() })
    }
}

/**
 * The 20-digit device code, typed or scanned with the camera (a refused camera permission raises
 * the settings dialog), and Register, which sends it while no request is running.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun GetMasterKeySubscriptionContent(
    paddingValues: PaddingValues,
    showProgressIndicator: State<Boolean>,
    activationCodeState: MutableState<TextFieldValue>,
    cameraPermissionState: PermissionState,
    navController: NavController,
    showPermissionShopDialog: MutableState<Boolean>,
    viewModel: MasterKeySubscriptionViewModel
) {
    val context = LocalContext.current
    // Scanner visibility lives only in this composable. Nothing outside it opens or closes the
    // camera dialog.
    var showScanner by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The bar sits inside the centred column above the code card, so when it appears the
        // content below shifts down.
        if (showProgressIndicator.value) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                color = pink,
                trackColor = whiteBlend
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp)
                .background(color = gray, shape = shape.medium),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.register_20_digit_code),
                modifier = Modifier.padding(top = 10.dp),
                color = black,
                textAlign = TextAlign.Center
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // The 20-character limit is applied only to typed input. A scanned value is
                // assigned straight to activationCodeState and never passes through this field's
                // onValueChange.
                CreateTextField(
                    text = activationCodeState.value,
                    onValueChange = { activationCodeState.value = it },
                    maxLength = 20,
                    stringRes = stringResource(R.string.ins_activation_key)
                )
            }
        }
        Spacer(modifier = Modifier.height(15.dp))
        // If the camera is already granted, the scanner opens. If the user has denied it before,
        // shouldShowRationale is true and the settings dialog is raised. Otherwise the system
        // request is launched; this covers both the first tap and the case where the system no
        // longer reports a rationale.
        Button(
            onClick = {
                if (cameraPermissionState.status.isGranted) {
                    showScanner = true
                } else if (cameraPermissionState.status.shouldShowRationale) {
                    showPermissionShopDialog.value = true
                } else {
                    cameraPermissionState.launchPermissionRequest()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp),
            enabled = !showProgressIndicator.value,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = white)
        ) {
            Text(text = stringResource(R.string.scan_qr_code), fontSize = 15.sp, color = background)
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Register is enabled only when no request is running and the text is exactly 20
        // characters long. For example, 19 typed characters keep it disabled, and so does a
        // scanned 25-character QR payload, because scanning skips the field's length limit.
        Button(
            onClick = { viewModel.regDeviceAWA(activationCodeState.value.text) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp),
            enabled = !showProgressIndicator.value && activationCodeState.value.text.length == 20,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = white,
                disabledContainerColor = gray.copy(alpha = 0.7f)
            )
        ) {
            Text(text = stringResource(R.string.reg_main_key), fontSize = 15.sp, color = background)
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Back has no enabled condition, so the user can leave while a registration request is
        // still running.
        Button(
            onClick = { navController.navigateUp() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = white)
        ) {
            Text(text = stringResource(R.string.back), fontSize = 15.sp, color = background)
        }
    }

    // The camera stops after the first code it reads, which becomes the device code.
    if (showScanner) {
        // Dismissing the dialog closes the scanner and leaves the current code unchanged.
        Dialog(onDismissRequest = { showScanner = false }) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp),
                contentAlignment = Alignment.Center
            ) {
                // After a decode the code is set and showScanner becomes false, which removes the
                // camera view from composition. Camera errors only raise a toast and leave the
                // dialog open.
                MLKitCameraView(
                    onDecode = {
                        activationCodeState.value = TextFieldValue(it)
                        showScanner = false
                    },
                    onError = { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() },
                    onCameraUpdate = {}
                )
                // A Box draws its later children on top, so the overlay is painted over the camera
                // preview.
                QrCodeOverlay()
            }
        }
    }
}

/**
 * A partner's advertising banner: the first picture among the downloaded ad images, none while
 * there are none.
 */
@Composable
fun AdBannerBox() {
    val context = LocalContext.current
    // remember has no keys, so the directory is read only once each time this composable enters
    // composition. Images added later appear only after the banner is composed anew. listFiles
    // returns null when the directory is missing, and the safe calls then leave banner null.
    val banner = remember {
        // Picks the file whose name sorts first as a plain string. For example, "10.png" comes
        // before "2.png", and "a.png" before "b.png".
        File(context.cacheDir.absolutePath + "/AdImages").listFiles()?.filter { it.isFile }
            ?.minByOrNull { it.name }
    }
    // With no image, nothing is emitted, so the bottom bar takes no height.
    if (banner != null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp),
            contentAlignment = Alignment.Center
        ) {
            // Coil loads the File directly. ContentScale.Fit keeps the whole picture visible
            // within the 100 dp box without cropping.
            AsyncImage(
                model = banner,
                contentDescription = "advertising",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * The preview creates its own nav controller and obtains the view model through hiltViewModel,
 * then renders the full screen with them.
 */
@Preview
@Composable
private fun GetMasterKeySubscriptionPreview() {
    val navController = rememberNavController()
    val viewModel : MasterKeySubscriptionViewModel = hiltViewModel()
    GetMasterKeySubscription(
        navController,
        viewModel
    )
}
