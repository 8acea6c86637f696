package com.prinonex.key.ui.notifications.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.shape

/**
 * Shows that the internet is not available. Its one button (labelled by
 * internetErrorDialogSaveText), a back press and a tap outside all call onDecline; the caller stops
 * composing it there.
 */
@Composable
fun MakeInternetErrorDialog(
    onDecline: () -> Unit,
    text: String,
) {
    AlertDialog(
        onDismissRequest = onDecline,
        text = { Text(text = text, color = black) },
        buttons = {
            Divider(color = gray, thickness = 1.dp)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                TextButton(onClick = onDecline, content = internetErrorDialogSaveText)
            }
        },
        shape = shape.medium,
    )
}
