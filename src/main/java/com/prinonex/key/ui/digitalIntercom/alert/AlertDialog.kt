package com.prinonex.key.ui.digitalIntercom.alert

import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.prinonex.key.R
import com.prinonex.key.ui.theme.AlertDialogTheme

@Composable
fun AlertDialogView(
    errorText: String,
    onDismissRequest: () -> Unit
) {
    val cancelBtnText = LocalContext.current.getString(R.string.cancel_button)
    @Suppress("UNUSED_VARIABLE") val warningText = LocalContext.current.getString(R.string.warning)
    val infoTitle = LocalContext.current.getString(R.string.information_title)
    // Starts true so the dialog shows on first composition; once set false, it stays hidden while
    // this call site remains composed.
    val openDialog = remember { mutableStateOf(true) }
    val mp = MediaPlayer.create(LocalContext.current, R.raw.error)
    mp.start()
    AlertDialogTheme {
        if (openDialog.value) {
            // A back press or outside tap only flips openDialog; onDismissRequest is not called
            // here and is only handed to AlertDialogContent.
            Dialog(
                onDismissRequest = {
                    openDialog.value = false
                },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true
                ),
            ) {
                AlertDialogContent(
                    infoTitle,
                    errorText,
                    onDismissRequest,
                    openDialog,
                    cancelBtnText
                )
            }
        }
    }
}
