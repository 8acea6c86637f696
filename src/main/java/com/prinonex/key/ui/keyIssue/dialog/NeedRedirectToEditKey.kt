/*
 * Shows a confirmation dialog offering to go to editing, and reports the user's choice through two
 * callbacks while holding no state of its own.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.prinonex.key.R
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.shape

/**
 * The caller owns both callbacks and the visibility: the dialog never hides itself, so the caller
 * must stop composing it when either callback fires.
 */
@Composable
fun RedirectToEditDialog(
	onDismissRequest: () -> Unit,
	onSuccessRequest: () -> Unit
) {
	// Corner rounding comes from the shared theme's medium shape.
	val medium = shape.medium
	
	AlertDialog(
		onDismissRequest = onDismissRequest,
		buttons = {
			Divider(color = gray, thickness = 1.dp)
			Row(
				modifier = Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.SpaceAround,
				verticalAlignment = Alignment.Top
			) {
				// Cancel reuses the dismiss callback, so cancelling, tapping outside and pressing
				// back all lead to the same outcome.
				TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.cancel)) }
				// Only this button calls onSuccessRequest.
				TextButton(onClick = onSuccessRequest) { Text(text = stringResource(R.string.edit)) }
			}
		},
		title = { Text(text = stringResource(R.string.redirect_to_edit_title)) },
		text = { Text(text = stringResource(R.string.redirect_to_edit_message)) },
		shape = medium,
		properties = DialogProperties(
			dismissOnBackPress = true
		)
	)
}
