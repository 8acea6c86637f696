/*
 * Two remembered values drive the screen: scannedData switches between the live camera with its
 * overlay and the decoded text, and a non-empty errorText raises the error dialog on top. Save
 * runs the local checks first, the field count and then the room match, and only then asks
 * LogoutViewModel to judge the code, so a malformed scan never reaches it. Both dialog buttons
 * clear both values, which brings the camera back for a new scan. The screen underneath this one
 * in the back stack is read once, and it decides where an accepted code leads.
 */
package com.prinonex.key.ui.logout

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import com.prinonex.key.R
import com.prinonex.key.nav.profileNavigations.profileComponents.getReceipt.GetReceiptNav
import com.prinonex.key.nav.profileNavigations.profileComponents.masterKey.GetMasterKeyByQrInfoNav
import com.prinonex.key.nav.profileNavigations.profileComponents.masterKey.GetMasterKeyByQrNav
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.logout.viewmodel.LogoutViewModel
import com.prinonex.key.ui.scanner.QrCodeOverlay
import com.prinonex.key.ui.scanner.screen.MLKitCameraView
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.white
import com.prinonex.login.ui.utils.UniversalTopBar

/**
 * Save label at 15 sp in the theme's background colour, so the enclosing button's colour must
 * differ for the text to show.
 */
private val saveLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.saveBtn),
        color = background,
        fontSize = 15.sp
    )
}

/**
 * Scans a dealer's QR code ("address;house;entrance;room;codeReg;codeMp;pin") for the apartment
 * [room] by camera; Save checks it. A code of fewer fields is refused, and its control value must
 * pass LogoutViewModel's checksum. Reached
 * from the master-key-by-QR screen, the scanned room must also be [room], and the key's details
 * open for confirmation; reached from "Get a receipt", the code is sent to the server for
 * verification and the user returns to the profile.
 */
@Composable
fun QrScannerReceipt(navController: NavController, viewModel: LogoutViewModel, room: String) {
    // The context is used only for the camera's error toasts.
    val context = LocalContext.current
    // Holds the raw decoded text. While it is empty, the camera is shown and Save stays disabled.
    var scannedData by remember { mutableStateOf("") }
    // Holds the message for the error dialog, and an empty value means no dialog. Only the two
    // strings resolved below are stored here, because the click handler cannot call stringResource
    // itself.
    var errorText by remember { mutableStateOf("") }
    val errorQrCode = stringResource(R.string.error_qr_code)
    val errorQrCodeRoom = stringResource(R.string.error_qr_code_room)
    // Remembered, so the back stack is looked at once per entry into the screen. When there is no
    // previous entry, the chain yields null, the comparison gives false, and Save takes the
    // receipt branch.
    val fromMasterKeyByQr = remember {
        navController.previousBackStackEntry?.destination?.hasRoute(GetMasterKeyByQrNav::class) == true
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { UniversalTopBar(navController, stringResource(R.string.scan_qr_code)) },
        containerColor = background
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            // The camera stops after the first code; a refused code clears it and scans again.
            if (scannedData == "") {
                // onDecode stores the code, and on the next composition the camera is replaced by
                // the text. Camera updates are ignored.
                MLKitCameraView(
                    onDecode = { scannedData = it },
                    onError = { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() },
                    onCameraUpdate = {}
                )
                QrCodeOverlay()
            } else {
                // The raw scanned text is shown so the user can see exactly what Save will check.
                Text(
                    text = scannedData,
                    modifier = Modifier.padding(20.dp),
                    color = white,
                    textAlign = TextAlign.Center
                )
            }
            // A full-size column arranged to the bottom keeps Save at the foot of the screen, over
            // the camera or the text.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Button(
                    onClick = {
                        val fields = scannedData.split(";")
                        if (fields.size < 7) {
                            // Fewer than seven parts after splitting on ';' is refused before the
                            // view model is asked. For example, "a;b;c" gives 3 parts. More than
                            // seven parts passes this check.
                            errorText = errorQrCode
                        } else if (fromMasterKeyByQr &&
                            fields.getOrNull(3)?.toIntOrNull() != room.toIntOrNull()
                        ) {
                            // Field 3 and room are compared as numbers, so a scanned "07" matches
                            // a room of "7". The check only runs when the scanner was opened from
                            // the master-key screen.
                            errorText = errorQrCodeRoom
                        } else {
                            // The verdict arrives through the callback, and only a true result
                            // goes on to either branch below.
                            viewModel.getResultScannerData(scannedData) { result ->
                                if (!result) {
                                    // A code refused by the view model gets the same message as a
                                    // code with too few fields.
                                    errorText = errorQrCode
                                } else if (fromMasterKeyByQr) {
                                    // The first seven fields are passed in order, and anything
                                    // after the seventh is dropped.
                                    navController.navigate(
                                        GetMasterKeyByQrInfoNav(
                                            fields[0], fields[1], fields[2], fields[3],
                                            fields[4], fields[5], fields[6]
                                        )
                                    )
                                } else {
                                    // Back to the profile once the server has answered: leaving
                                    // earlier would clear the view model and cancel the request.
                                    viewModel.verificationForReceipt(room, scannedData)
                                        .invokeOnCompletion {
                                            // inclusive = true also removes the receipt screen
                                            // itself, so both the room entry and this scanner
                                            // leave the stack together.
                                            navController.popBackStack(GetReceiptNav, inclusive = true)
                                        }
                                }
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp, bottom = 30.dp),
                    enabled = scannedData != "",
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = white,
                        disabledContainerColor = gray
                    ),
                    content = saveLabel
                )
            }
        }
    }

    // Each of the dialog's buttons resets the scan as well as the error, so closing the dialog
    // always restarts the camera instead of leaving the refused code on screen.
    if (errorText != "") {
        UniversalDialog(
            message = errorText,
            namePositiveButton = stringResource(R.string.resume_dialog),
            title = stringResource(R.string.error_title),
            onNegativeClick = {
                errorText = ""
                scannedData = ""
            },
            onPositiveClick = {
                errorText = ""
                scannedData = ""
            }
        )
    }
}
