/*
 * Shows an error message in a rounded material alert dialog with an "Error" title and a full-width
 * OK button under a divider. The OK button, a tap outside and the back press all call the same
 * onDismissRequest, so the caller holds the visible state and must clear it there for the dialog
 * to close.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.LightCheckDataTypography
import com.prinonex.key.ui.theme.shape

@Composable
fun MakeErrorDialog(
    errorMessage: String?,
    onDismissRequest: () -> Unit
) {
    AlertDialog(
        shape = shape.medium,
        buttons = {
            Divider(
                color = gray,
                thickness = 1.dp
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // The button fills the row, so the whole strip under the divider can be tapped.
                TextButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    onClick = {onDismissRequest()},
                    content = { Text(text = "OK") }
                )
            }
        }, title = {
            Text(text = "Error")
        }, text = {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // errorMessage must be non-null whenever this dialog is shown, because the !!
                // throws otherwise.
                Text(modifier = Modifier.fillMaxWidth(),
                    text = errorMessage!!,
                    textAlign = TextAlign.Start,
                    style = LightCheckDataTypography.body1,
                    color = black)
            }
        }, onDismissRequest = { onDismissRequest() })
}
