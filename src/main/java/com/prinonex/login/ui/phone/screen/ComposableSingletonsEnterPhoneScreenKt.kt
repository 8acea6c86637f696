package com.prinonex.login.ui.phone.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.prinonex.login.R
import com.prinonex.login.ui.utils.LoginTopBar

// Top bar of the phone entry screen
internal val lambda_1: @Composable () -> Unit = {
    LoginTopBar(
        stringResource(R.string.authorization)
    )
}
