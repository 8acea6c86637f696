/*
 * Shows a modal Material alert about an error involving a given phone number, with a centred
 * title, a centred body and one full-width OK button. It holds no state of its own. A back press,
 * a tap outside and the OK button all call the same onDismissRequest callback. The caller decides
 * whether the dialog stays on screen by choosing whether to keep composing it.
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

import com.prinonex.key.R
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.LightCheckDataTypography
import com.prinonex.key.ui.theme.shape

@Composable
fun ErrorNumberDialog(
    onDismissRequest: () -> Unit,
    numberPhone: String
) {
    // Only back-press dismissal is set explicitly; the other DialogProperties keep their defaults,
    // so an outside tap also reaches onDismissRequest.
    val properties = DialogProperties(
        dismissOnBackPress = true
    )
    val medium = shape.medium

    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        shape = medium,
        title = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(text = stringResource(R.string.error))
            }
        },
        text = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // numberPhone is passed as a format argument to the error_body resource, so where
                // the number appears depends on that resource's placeholder.
                Text(
                    stringResource(R.string.error_body, numberPhone),
                    textAlign = TextAlign.Center,
                    style = LightCheckDataTypography.body1
                )
            }
        },
        buttons = {
            Divider(color = gray, thickness = 1.dp)
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // Filling the row makes the whole width tappable; the click reports the same
                // dismissal as a back press, so the caller cannot tell the two apart.
                TextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onDismissRequest() },
                ) {
                    Text(
                        stringResource(R.string.ok),
                        style = LightCheckDataTypography.body1
                    )
                }
            }
        },
        properties = properties
    )
}
