/*
 * Wraps an error dialog's body in a full-width gray card with the theme's large shape, passing the
 * text and both callbacks straight to DialogContentBody.
 */
package com.prinonex.key.ui.logout.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.shape

@Composable
internal fun ErrorDialogContent(
    errorText: String,
    onClickRetry: () -> Unit,
    onDismissDialog: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = shape.large,
        backgroundColor = gray
    ) {
        // No state is kept here, so the caller decides what retry and dismiss do.
        DialogContentBody(
            errorText = errorText,
            onClickRetry = onClickRetry,
            onDismissDialog = onDismissDialog
        )
    }
}
