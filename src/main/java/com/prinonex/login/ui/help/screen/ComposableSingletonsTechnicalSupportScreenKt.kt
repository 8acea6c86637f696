package com.prinonex.login.ui.help.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.prinonex.login.R
import com.prinonex.login.theme.background

// Content of the close button on the technical support screen
internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.closeHelp),
        color = background,
        fontSize = 15.sp
    )
}
