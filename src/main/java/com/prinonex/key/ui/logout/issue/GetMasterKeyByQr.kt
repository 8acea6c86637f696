/*
 * Builds a Compose screen where the user types a room number and then gets a master key from a QR
 * code, either by opening a camera scanner screen or by picking an image from the gallery. The
 * typed number enables both buttons, and a camera or gallery permission is requested first
 * whenever it is missing. A picked image goes through the view model's decoder, and its text is
 * split into seven fields. The room field is compared with the typed number and the model runs a
 * second check on the full text. Only then does the screen navigate to the info route with the
 * fields; otherwise one of two error dialogs is shown.
 */
package com.prinonex.key.ui.logout.issue

import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.prinonex.key.R
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.nav.profileNavigations.profileComponents.getReceipt.QrScannerReceiptNav
import com.prinonex.key.nav.profileNavigations.profileComponents.masterKey.GetMasterKeyByQrInfoNav
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.logout.issue.elements.CreateTextField
import com.prinonex.key.ui.logout.issue.viewModel.GetMasterKeyByQrViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white

/**
 * Opt-in is needed for the accompanist permission state used for the camera and gallery buttons.
 * All screen state lives in remember blocks, so the gallery callback and the dialogs share the
 * same variables across recompositions.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun GetMasterKeyByQr(
    navController: NavController
) {
    val context = LocalContext.current
    val model = hiltViewModel<GetMasterKeyByQrViewModel>()

    // Room number typed by the user, capped at three characters by the field below; it starts
    // empty with the selection at index 3.
    var numberRoom by remember { mutableStateOf(TextFieldValue(text = "", selection = TextRange(3))) }
    var blockButton by remember { mutableStateOf(false) }
    // Set when the image cannot be decoded, holds no usable text, or fails the model's check. It
    // drives the dialog that also clears the typed room.
    var errorQrCode by remember { mutableStateOf(false) }
    // True while an image is being decoded. It disables both buttons and swaps the gallery icon
    // for a spinner.
    var loadingImage by remember { mutableStateOf(false) }
    // Set when the decoded room does not match the typed one. Its dialog keeps the typed room so
    // the user can pick another image.
    var errorRoom by remember { mutableStateOf(false) }

    // The seven fields below are filled from one decoded QR text and passed together to the info
    // route.
    var address by remember { mutableStateOf("") }
    var house by remember { mutableStateOf("") }
    var entrance by remember { mutableStateOf("") }
    var room by remember { mutableStateOf("") }
    var codeReg by remember { mutableStateOf("") }
    var codeMp by remember { mutableStateOf("") }
    var pin by remember { mutableStateOf("") }

    // Recomputed on every recomposition, so both buttons are enabled exactly while at least one
    // character is typed.
    blockButton = numberRoom.text.length > 0

    val cameraPermissionState = rememberPermissionState(android.Manifest.permission.CAMERA)

    // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES for picking images; older releases use
    // READ_EXTERNAL_STORAGE.
    val galleryPermissionState = rememberPermissionState(
        permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else {
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        }
    )

    // GetContent yields a null Uri when the picker is cancelled. In that case nothing runs and
    // loadingImage stays false.
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let { imageUri ->
            loadingImage = true
            // Both callbacks reset loadingImage before anything else, so the buttons are
            // re-enabled on success and on error.
            model.scanQrCodeFromUri(
                context = context,
                imageUri = imageUri,
                onResult = { scannedData ->
                    loadingImage = false
                    if (scannedData.isNotEmpty() && scannedData != "Нет данных") {
                        // Fields are positional and separated by semicolons. With "A;5;2;12" as
                        // input, address is "A", house "5", entrance "2" and room "12", while
                        // codeReg, codeMp and pin fall back to empty strings through getOrNull.
                        val scanData = scannedData.split(";")
                        address = scanData.getOrNull(0) ?: ""
                        house = scanData.getOrNull(1) ?: ""
                        entrance = scanData.getOrNull(2) ?: ""
                        room = scanData.getOrNull(3) ?: ""
                        codeReg = scanData.getOrNull(4) ?: ""
                        codeMp = scanData.getOrNull(5) ?: ""
                        pin = scanData.getOrNull(6) ?: ""
                        // Rooms are compared as integers, not as text. A typed "012" matches a QR
                        // room of "12" because both parse to 12. An empty or non-numeric QR room
                        // parses to null and is always treated as a mismatch.
                        if (room.toIntOrNull() != null && room.toIntOrNull() == numberRoom.text.toIntOrNull()){
                            // The model receives the whole undecoded-by-split text and reports
                            // through a Boolean callback. Navigation happens only on true.
                            model.getResultScannerData(
                                scannerData = scannedData,
                                onResult = { result ->
                                    if (result){
                                        // The route carries the seven fields in the same order in
                                        // which they were split from the QR text.
                                        navController.navigate(GetMasterKeyByQrInfoNav(address, house, entrance, room, codeReg, codeMp, pin))
                                    }else {
                                        errorQrCode = true
                                    }
                                }
                            )
                        } else {
                            // A room mismatch skips the model check and opens the room dialog
                            // instead of the generic QR dialog.
                            errorRoom = true
                        }
                    } else {
                        // Empty text and the sentinel string compared above are both treated as an
                        // unreadable code.
                        errorQrCode = true
                    }
                },
                onErrorQrCode = { error ->
                    loadingImage = false
                    errorQrCode = error
                }
            )
        }
    }

    // The bottom bar holds the dealer hint. The dialogs are placed after the main column, so they
    // are composed whenever their flags are set.
    Scaffold (
        modifier = Modifier.fillMaxSize(),
        topBar = {
            UniversalTopBar(
                navController = navController,
                title = stringResource(R.string.get_master_key)
            )
        },
        bottomBar = { InfoBar() },
        containerColor = background,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // Card holding the prompt and the three-digit room field.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp)
                    .background(color = gray, shape = shape.medium),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ){


                Row(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .padding(top = 10.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.input_main_key),
                        color = black,
                        textAlign = TextAlign.Center
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // maxLength 3 keeps the room to at most three characters, and "000" is passed
                    // as the field's string.
                    CreateTextField(
                        text = numberRoom,
                        onValueChange = { numberRoom = it },
                        maxLength = 3,
                        stringRes = "000"
                    )
                }
            }

            Spacer(modifier = Modifier.height(15.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {

                    // The camera path does not decode anything here. It passes the typed room text
                    // to the scanner route, and that route takes over from there.
                    Button(
                        onClick = {
                            if (cameraPermissionState.status.isGranted) {
                                // The room is passed as raw text, so leading zeros are kept on
                                // this path.
                                navController.navigate(QrScannerReceiptNav(numberRoom.text))
                            } else {
                                // A permission request is launched whether or not a rationale is
                                // due.
                                cameraPermissionState.launchPermissionRequest()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(),
                        enabled = blockButton && !loadingImage,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = white,
                            disabledContainerColor = gray.copy(alpha = 0.7f)
                        )
                    ) {
                        Text(
                            text = stringResource(R.string.scan_qr_code),
                            fontSize = 15.sp,
                            color = background
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(10.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Button(
                        onClick = {
                            if (galleryPermissionState.status.isGranted) {
                                galleryLauncher.launch("image/*")
                            } else {
                                // The gallery permission follows the same rule as the camera one.
                                galleryPermissionState.launchPermissionRequest()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(),
                        enabled = blockButton && !loadingImage,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = white,
                            disabledContainerColor = gray.copy(alpha = 0.7f)
                        )
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // While loading, only the 16 dp spinner is shown, and the icon and
                            // label are hidden.
                            if (loadingImage) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(16.dp),
                                    color = background
                                )
                            } else {
                                Icon(
                                    painter = painterResource(R.drawable.ic_selection_from_gallery),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                    tint = background
                                )
                                Text(
                                    text = stringResource(R.string.selection_from_gallery),
                                    modifier = Modifier.padding(start = 10.dp),
                                    fontSize = 15.sp,
                                    color = background
                                )
                            }
                        }
                    }
                }
            }
        }

        // Closing this dialog only clears the flag. The typed room stays, so the buttons remain
        // enabled.
        if (errorRoom) {
            UniversalDialog(
                title = stringResource(R.string.error_title),
                message = stringResource(R.string.error_qr_code_room),
                namePositiveButton = stringResource(R.string.try_open_door),
                onPositiveClick = { errorRoom = false }
            )
        }

        // Closing this dialog also resets the room to an empty TextFieldValue. This disables both
        // buttons until a new number is typed.
        if (errorQrCode){
            UniversalDialog(
                title = stringResource(R.string.error_title),
                message = stringResource(R.string.error_qr_code),
                namePositiveButton = stringResource(R.string.try_open_door),
                onPositiveClick = {
                    numberRoom = TextFieldValue("")
                    errorQrCode = false
                }
            )
        }
    }
}

/**
 * The hint under the screen: the code to scan is the QR code the dealer gave.
 */
@Composable
private fun InfoBar() {
    // Row of an info icon and the dealer hint, padded 30 dp from the bottom edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 30.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_info_30x30),
            contentDescription = null,
            tint = white
        )
        Text(
            text = stringResource(R.string.qr_generated_dealer),
            modifier = Modifier.padding(start = 10.dp),
            color = white,
            fontSize = 15.sp
        )
    }
}

/**
 * Renders the screen with a fresh NavController that has no graph attached. The view model still
 * comes from hiltViewModel.
 */
@Composable
private fun GetMasterKeyByQrPreview() {
    GetMasterKeyByQr(navController = rememberNavController())
}
