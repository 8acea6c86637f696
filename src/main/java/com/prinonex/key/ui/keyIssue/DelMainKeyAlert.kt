/*
 * Shows a material AlertDialog with a title, a question and a row of two text buttons under a
 * divider, all from string resources. The composable holds no state of its own, and both outcomes
 * go back through the two lambdas.
 */
package com.prinonex.key.ui.keyIssue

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
import androidx.compose.ui.unit.dp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.CheckDataDialogTheme
import com.prinonex.key.ui.theme.LightCheckDataTypography
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.redAlert

/**
 * Asks before the master key is deleted. Delete runs sureAction; Cancel, Back and a tap outside
 * run cancelAction. The caller stops showing the alert in both.
 */
@Composable
fun DelMainKeyAlert(
    sureAction: () -> Unit,
    cancelAction: () -> Unit
) {
    // The theme wrapper gives the dialog its surface and text styling; the texts still set black
    // explicitly.
    CheckDataDialogTheme {
        AlertDialog(
            onDismissRequest = cancelAction,
            title = {
                Text(text = stringResource(R.string.confirmation_on_delete), color = black)
            },
            text = {
                Text(
                    text = stringResource(R.string.delete_key_question),
                    color = black,
                    style = LightCheckDataTypography.body1
                )
            },
            buttons = {
                Divider(color = gray, thickness = 1.dp)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    // With SpaceAround, the red delete button sits on the left and cancel on the
                    // right, with equal space around each.
                    TextButton(onClick = sureAction) {
                        Text(text = stringResource(R.string.delete_button), color = redAlert)
                    }
                    // Cancel runs the same lambda as a dismiss, so the caller handles both alike.
                    TextButton(onClick = cancelAction) {
                        Text(text = stringResource(R.string.cancel), color = black)
                    }
                }
            }
        )
    }
}
