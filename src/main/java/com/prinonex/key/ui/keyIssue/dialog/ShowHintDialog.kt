/*
 * Builds the confirmation dialog for the key-issuing screen: a centred title and hint over a
 * divider, and one full-width OK button. The dialog cannot be closed by Back, by an outside tap or
 * by its own dismiss request. The OK click is therefore the only way out. It hands control to the
 * caller's onDismiss and then pops the navigation back stack.
 */
package com.prinonex.key.ui.keyIssue.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.ui.theme.CheckDataDialogTheme
import com.prinonex.key.ui.theme.LightCheckDataTypography
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.shape

/**
 * Shown once a key has been given: it says so, and its OK button calls onDismiss and goes back
 * from the issuing screen to the one that opened it, where the new key is listed. localCode is the
 * app's language code.
 */
@Composable
fun ShowHintDialog(
    onDismiss: () -> Unit,
    controller: NavController,
    localCode: String
) {
    // The dialog is drawn inside CheckDataDialogTheme, the same wrapper that ShowWarningDialog
    // uses.
    CheckDataDialogTheme {
        // onDismissRequest does nothing, and the DialogProperties below also turn off Back and
        // outside taps, so the dialog stays until OK is pressed.
        AlertDialog(
            onDismissRequest = {},
            title = {
                Text(
                    text = stringResource(R.string.issue_key),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            },
            text = {
                Text(
                    text = stringResource(R.string.key_issued_hint),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = LightCheckDataTypography.body1
                )
            },
            buttons = {
                Divider(color = gray, thickness = 1.dp)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // onDismiss runs before popBackStack, so the caller can drop its dialog state
                    // while the issuing screen is still current. popBackStack then removes that
                    // screen. The button fills the row, so the whole width under the divider is
                    // tappable.
                    TextButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            onDismiss()
                            controller.popBackStack()
                        }
                    ) {
                        Text(text = stringResource(R.string.ok))
                    }
                }
            },
            shape = shape.medium,
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        )
    }
}
