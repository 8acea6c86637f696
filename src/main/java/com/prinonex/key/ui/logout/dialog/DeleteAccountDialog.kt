package com.prinonex.key.ui.logout.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black

/**
 * Button label with a RowScope receiver, kept to one line with an ellipsis so a long translation
 * truncates instead of growing the button.
 */
private val deleteAccountCancelLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.cancel_button),
        color = black,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * Same single-line truncation as the cancel label.
 */
private val deleteAccountAcceptLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.accept),
        color = black,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
