/*
 * Defines two reusable composable Row contents for the PIN-code screen. Each draws a black icon
 * followed by full-width, centred, black 15sp text taken from string resources. Being top-level
 * values, each lambda is created once and reused across recompositions.
 */
package com.prinonex.login.ui.pinCod.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.prinonex.login.R

/**
 * Call icon with the re-authorisation label.
 */
internal val lambda1: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_call_icon_18), contentDescription = null,
        tint = Color.Black
    )
    Text(
        text = stringResource(id = R.string.try_reauthorisation),
        modifier = Modifier.fillMaxWidth(), color = Color.Black,
        fontSize = 15.sp, textAlign = TextAlign.Center
    )
}

/**
 * Support logo with the authorisation title label.
 */
internal val lambda2: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_support_logo), contentDescription = null,
        tint = Color.Black
    )
    Text(
        text = stringResource(id = R.string.authorisation_title),
        modifier = Modifier.fillMaxWidth(), color = Color.Black,
        fontSize = 15.sp, textAlign = TextAlign.Center
    )
}
