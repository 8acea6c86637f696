/*
 * Shows a yes/no confirmation dialog for a delete action, styled by AlertDialogTheme. The caller
 * owns the visibility state: the dialog is on screen whenever it is composed and only reports the
 * user's choice through two callbacks. The caller must stop composing it after either callback
 * fires. Yes calls onSuccessRequest, while No, the back key or a tap outside the dialog all call
 * onDismissRequest.
 */
package com.prinonex.key.ui.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.prinonex.key.R
import com.prinonex.key.ui.theme.AlertDialogTheme
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.shape

/**
 * Neither callback hides the dialog itself. For example, if onSuccessRequest performs the delete
 * but leaves the caller's show flag true, the dialog stays on screen.
 */
@Composable
fun ConfirmationDelete(
    onDismissRequest: () -> Unit,
    onSuccessRequest: () -> Unit,
) {
    // The wrapper supplies the colors and typography that the MaterialTheme lookups below read, so
    // every text here uses that theme's onPrimary color and body1 style.
    AlertDialogTheme {
        // Only back-press dismissal is set here. Outside-tap dismissal keeps the library default,
        // so both routes end in onDismissRequest.
        val properties = DialogProperties(
            dismissOnBackPress = true,
        )
        // This overload takes a free buttons slot, so the divider and button row below are laid
        // out by hand rather than in the stock confirm/dismiss positions.
        AlertDialog(
            onDismissRequest = {
                onDismissRequest()
            },
            title = {
                Text(
                    text = stringResource(R.string.for_message),
                    color = MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.body1,
                )
            },
            text = {
                Text(
                    text = stringResource(R.string.confirmation_on_delete),
                    color = MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.body1,
                    modifier = Modifier.padding(bottom = 30.dp)
                )
            },
            buttons = {
                Divider(color = gray, thickness = 1.dp)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 40.dp, end = 40.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // SpaceBetween inside the 40 dp side padding puts Yes at the start edge and No
                    // at the end edge. This is the only control that reports success.
                    TextButton(
                        onClick = {
                            onSuccessRequest()
                        }
                    ) {
                        Text(
                            text = stringResource(R.string.yes_label),
                            color = MaterialTheme.colors.onPrimary,
                            style = MaterialTheme.typography.body1
                        )
                    }
                    // No reuses onDismissRequest, so the caller cannot tell a No tap apart from a
                    // back press or an outside tap.
                    TextButton(
                        onClick = {
                            onDismissRequest()
                        }
                    ) {
                        Text(
                            text = stringResource(R.string.no_label),
                            color = MaterialTheme.colors.onPrimary,
                            style = MaterialTheme.typography.body1
                        )
                    }
                }
            },
            shape = shape.medium,
            properties = properties,
        )
    }
}
