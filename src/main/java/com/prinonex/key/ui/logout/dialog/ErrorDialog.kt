package com.prinonex.key.ui.logout.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.redAlert

/**
 * No line limit, so long translations wrap.
 */
private val errorPreferencesLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(id = R.string.preferences), color = black)
}

/**
 * Unlike the black preferences label, cancel uses redAlert.
 */
private val errorCancelLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(id = R.string.cancel_button), color = redAlert)
}

/**
 * Tells the user a permission was refused: "Settings" runs onSettings (the caller opens the system
 * screen where it can be granted), "Cancel", back or a tap outside run onDecline.
 */
@Composable
fun MakeErrorDialog(
    onDecline: () -> Unit,
    onSettings: () -> Unit,
    mainText: String
) {
    Dialog(onDismissRequest = onDecline) {
        ErrorDialogContent(
            errorText = mainText,
            onClickRetry = onSettings,
            onDismissDialog = onDecline
        )
    }
}

/**
 * The message, then the settings and cancel buttons side by side.
 */
@Composable
internal fun DialogContentBody(
    errorText: String,
    onClickRetry: () -> Unit,
    onDismissDialog: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = errorText,
            color = black,
            textAlign = TextAlign.Center
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            TextButton(onClick = onClickRetry, content = errorPreferencesLabel)
            TextButton(onClick = onDismissDialog, content = errorCancelLabel)
        }
    }
}
