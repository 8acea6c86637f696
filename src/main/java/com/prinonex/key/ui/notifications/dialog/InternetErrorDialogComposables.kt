/*
 * Holds a reusable label that renders the saveBtn string in black at 16sp.
 */
package com.prinonex.key.ui.notifications.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.prinonex.key.R
import com.prinonex.key.ui.theme.black

/**
 * The RowScope receiver lets this lambda be passed directly as Row-scoped slot content, such as a
 * Material Button's content.
 */
val internetErrorDialogSaveText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.saveBtn),
        color = black,
        fontSize = 16.sp,
    )
}
