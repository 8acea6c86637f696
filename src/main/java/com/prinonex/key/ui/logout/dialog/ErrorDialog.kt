package com.prinonex.key.ui.logout.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.prinonex.key.R
import com.prinonex.key.ui.theme.Black
import com.prinonex.key.ui.theme.RedAlert

/**
 * No line limit, so long translations wrap.
 */
private val errorPreferencesLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(id = R.string.preferences), color = Black)
}

/**
 * Unlike the black preferences label, cancel uses RedAlert.
 */
private val errorCancelLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(id = R.string.cancel_button), color = RedAlert)
}
