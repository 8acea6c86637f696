/*
 * Shows an error alert as a modal dialog and plays an error sound when it appears. AlertDialogView
 * owns the openDialog flag and the MediaPlayer, and passes the flag and the texts to
 * AlertDialogContent, which lays out the card. Every close path (back press, outside tap, cancel
 * or OK) sets openDialog to false and then calls onDismissRequest, so the caller learns of each
 * close. The sound starts when AlertDialogView enters composition, and its player is released when
 * it leaves.
 */
package com.prinonex.key.ui.digitalIntercom.alert

import android.media.MediaPlayer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.prinonex.key.R
import com.prinonex.key.ui.theme.AlertDialogTheme
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white

@Composable
fun AlertDialogView(
    errorText: String,
    onDismissRequest: () -> Unit
) {
    val cancelBtnText = LocalContext.current.getString(R.string.cancel_button)
    @Suppress("UNUSED_VARIABLE") val warningText = LocalContext.current.getString(R.string.warning)
    val infoTitle = LocalContext.current.getString(R.string.information_title)
    // Starts true so the dialog shows at once; nothing here sets it back to true, so after a close
    // this instance stays hidden until the caller removes it from composition.
    val openDialog = remember { mutableStateOf(true) }
    val context = LocalContext.current
    // remember keeps one player across recompositions, so a new errorText does not create a second
    // player or replay the sound.
    val mp = remember { MediaPlayer.create(context, R.raw.error) }
    // Keyed on mp, the effect starts playback once on entry and releases the player on disposal;
    // hiding the dialog through openDialog does not release it, only leaving composition does.
    DisposableEffect(mp) {
        mp.start()
        onDispose { mp.release() }
    }
    AlertDialogTheme {
        if (openDialog.value) {
            // A back press or outside tap flips openDialog and hands the close on to
            // onDismissRequest, as the buttons in AlertDialogContent do.
            Dialog(
                onDismissRequest = {
                    openDialog.value = false
                    onDismissRequest()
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

/**
 * The dialog's card: title, message, then cancel and OK. Either button closes the dialog and hands
 * the close on to onDismissRequest.
 */
@Composable
internal fun AlertDialogContent(
    infoTitle: String,
    errorText: String,
    onDismissRequest: () -> Unit,
    openDialog: MutableState<Boolean>,
    cancelBtnText: String
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = shape.medium,
        backgroundColor = white
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = infoTitle, color = black, fontWeight = FontWeight.Bold)
            Text(
                text = errorText,
                modifier = Modifier.padding(top = 10.dp),
                color = black
            )
            // Arrangement.End pushes both buttons to the right edge, cancel first and OK second.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // Setting the flag before calling onDismissRequest hides the dialog even if the
                // caller keeps this view in composition.
                TextButton(
                    onClick = {
                        openDialog.value = false
                        onDismissRequest()
                    }
                ) {
                    AlertDialogCancelText(cancelBtnText)
                }
                TextButton(
                    onClick = {
                        openDialog.value = false
                        onDismissRequest()
                    },
                    content = ComposableSingletonsAlertDialog.lambda_1
                )
            }
        }
    }
}
