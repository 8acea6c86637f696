/*
 * Builds the call-forwarding warning dialog: a title, a hint followed by phoneNumber, an optional
 * confirmation checkbox, and an OK and Cancel row. The only local state is the checkbox's checked
 * flag, which gates OK while the checkbox is shown. Every exit goes through the caller's
 * callbacks, and the caller must stop composing the dialog for it to close.
 */
package com.prinonex.key.ui.keyIssue.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.prinonex.key.R
import com.prinonex.key.ui.theme.CheckDataDialogTheme
import com.prinonex.key.ui.theme.LightCheckDataTypography
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.shape

/**
 * Warns that the key's calls are already forwarded to phoneNumber. OK runs onSuccessClicked,
 * Cancel (and Back) onCancelClicked; the caller stops showing the dialog. With needShowCheckbox
 * (all of the key's forwards are in use) OK is enabled only once its checkbox is ticked.
 */
@Composable
fun ShowWarningDialog(
    phoneNumber: String,
    onSuccessClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    needShowCheckbox: Boolean
) {
    // checked is held by remember, so it survives recomposition but goes back to false whenever
    // the dialog leaves composition and is shown again. Because it starts unchecked, OK begins
    // disabled whenever needShowCheckbox is true.
    var checked by remember { mutableStateOf(false) }
    CheckDataDialogTheme {
        // onDismissRequest is onCancelClicked, and only Back is allowed to dismiss. Back therefore
        // acts as Cancel, while a tap outside does nothing.
        AlertDialog(
            onDismissRequest = onCancelClicked,
            title = {
                Text(
                    text = stringResource(R.string.warning),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            },
            text = {
                Column {
                    // The hint and the number are joined by a single space, so an empty
                    // phoneNumber leaves the hint with a trailing space.
                    Text(
                        text = stringResource(R.string.redirectionMasterKeyHint) + " " + phoneNumber,
                        style = LightCheckDataTypography.body1
                    )
                    // The checkbox row is composed only when needShowCheckbox is set. Without it,
                    // checked stays false but has no effect on OK.
                    if (needShowCheckbox) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(checked = checked, onCheckedChange = { checked = it })
                            Text(
                                text = stringResource(R.string.call_forwarding),
                                style = LightCheckDataTypography.body1
                            )
                        }
                    }
                }
            },
            buttons = {
                Divider(color = gray, thickness = 1.dp)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    // OK's enabled flag is !needShowCheckbox || checked. Without the checkbox, OK
                    // is always enabled. With it, OK follows the box, so ticking and then
                    // unticking disables it again.
                    TextButton(
                        onClick = onSuccessClicked,
                        enabled = !needShowCheckbox || checked
                    ) {
                        Text(text = stringResource(R.string.ok))
                    }
                    // Cancel is never disabled, so the user can always back out, even while the
                    // box is unticked.
                    TextButton(onClick = onCancelClicked) {
                        Text(text = stringResource(R.string.cancel))
                    }
                }
            },
            shape = shape.medium,
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
        )
    }
}
