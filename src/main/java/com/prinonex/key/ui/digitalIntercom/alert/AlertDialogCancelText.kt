package com.prinonex.key.ui.digitalIntercom.alert

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.prinonex.key.ui.theme.redAlert

// Content of the dialog's cancel TextButton.
@Composable
internal fun RowScope.AlertDialogCancelText(cancelBtnText: String) {
    // An explicit color overrides the button's content color, so the label always stays redAlert.
    Text(
        text = cancelBtnText,
        color = redAlert
    )
}
