package com.prinonex.key.ui.notifications

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.prinonex.key.R
import com.prinonex.key.ui.UniversalDialog

/**
 * Tells that a file could not be downloaded. Retry starts the download again; cancel, a back press
 * or a tap outside only closes it. The dialog never hides itself: callers stop composing it from
 * either callback.
 */
@Composable
fun ErrorWithDownload(
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
    text: String,
) {
    UniversalDialog(
        message = text,
        namePositiveButton = stringResource(R.string.retry),
        title = stringResource(R.string.title_dialog),
        quantityButton = 2,
        nameNegativeButton = stringResource(R.string.cancel),
        onNegativeClick = onDismiss,
        onPositiveClick = onRetry,
    )
}
