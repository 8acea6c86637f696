package com.prinonex.key.ui.logout.issue

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource

import com.prinonex.key.R
import com.prinonex.key.ui.theme.darkBlue
import com.prinonex.key.ui.theme.gray

/**
 * Label of the "next" button; highlighted only when no request is running and the input is complete.
 */
@Composable
internal fun NextButtonLabel(
    showProgressIndicator: State<Boolean?>,
    blockButton: MutableState<Boolean>
) {
    // A null progress value counts as not running, so the label is highlighted once the input is
    // complete.
    Text(
        stringResource(R.string.next_btn),
        color = if (showProgressIndicator.value != true &&
            blockButton.value
        ) darkBlue else gray
    )
}
