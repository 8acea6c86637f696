/*
 * Shows a confirmation dialog for a key issue: the caller passes phone number, name, key time and
 * country code, and the body hands them to CheckDataText along with the view model. The answer
 * goes back through a single callback. It is true only from the confirm button, and false from
 * cancel or from any dismiss request.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.prinonex.key.ui.keyIssue.KeyIssueViewModel
import com.prinonex.key.ui.theme.CheckDataDialogTheme
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.shape
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun CheckData(
    onDismissRequest: (confirm: Boolean) -> Unit,
    numberPhone: String,
    name: String?,
    keyTime: String,
    currentCountryCode: String,
    viewModel: KeyIssueViewModel
) {
    CheckDataDialogTheme {
        // A dismiss request counts as a refusal. Because dismissOnClickOutside is false below,
        // tapping outside does not dismiss, so only a back press reaches this handler.
        AlertDialog(onDismissRequest = { onDismissRequest(false) }, buttons = {
            Divider(color = gray, thickness = 1.dp)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // The confirm button, labelled "OK" in Chinese, is the only path that reports true
                // to the caller.
                TextButton(onClick = {
                    onDismissRequest(true)
                }) {
                    Text(text = "确定")
                }

                // The cancel button reports false, the same result as a back press.
                TextButton(onClick = {
                    onDismissRequest(false)
                }) {
                    Text(text = "取消")
                }
            }
        }, title = {
            Text(text = "请确认信息无误", modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
        }, text = {
            CheckDataText(name = name, numberPhone = numberPhone, keyTime = keyTime, currentCountryCode = currentCountryCode, viewModel = viewModel)
        }, shape = shape.medium, properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false))
    }
}

@Composable
private fun getFormatTime(formatString: String): String {
    return String.format(
        formatString, DateTimeFormatter.ofPattern(
            "yyyy-MM-dd", Locale.getDefault()
        )
    )
}
