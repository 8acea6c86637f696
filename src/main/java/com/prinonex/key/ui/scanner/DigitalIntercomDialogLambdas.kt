package com.prinonex.key.ui.scanner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.prinonex.key.R
import com.prinonex.key.ui.scanner.viewmodel.ScannerViewModel
import com.prinonex.key.ui.theme.blueText

/**
 * The RowScope receiver lets these fill Row-based content slots, such as a Material3 Button's
 * content.
 */
val digitalIntercomLinkText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.link_to_the_article), color = blueText, fontWeight = FontWeight.Bold)
}

val digitalIntercomLabelText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.digitalIntercom), color = blueText)
}

/**
 * Shown when the scanned code belongs to a digital intercom: "Digital intercom" closes the dialog and
 * runs onDigitalIntercom (the caller starts the intercom screen); "Read the article", like back or a
 * tap outside, closes it, and the link opens the scanned text in the browser.
 */
@Composable
fun ShowDigitalIntercomDialog(viewModel: ScannerViewModel, onDigitalIntercom: () -> Unit) {
    AlertDialog(
        onDismissRequest = { viewModel.setStateDialog(false) },
        confirmButton = {
            TextButton(
                onClick = {
                    viewModel.setStateDialog(false)
                    onDigitalIntercom()
                },
                content = digitalIntercomLabelText
            )
        },
        dismissButton = {
            TextButton(
                onClick = {
                    viewModel.setStateDialog(false)
                    viewModel.setOpenLink(true)
                },
                content = digitalIntercomLinkText
            )
        }
    )
}
