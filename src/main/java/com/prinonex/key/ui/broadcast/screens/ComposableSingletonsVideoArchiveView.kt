/*
 * Holds Compose lambdas as singleton values, so every use shares one instance: one draws nothing
 * and one is a RowScope label. This file uses Material Text, while the broadcast view singletons
 * use Material 3 Text.
 */
package com.prinonex.key.ui.broadcast.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.background

@Suppress("ktlint:standard:function-naming")
public object ComposableSingletonsVideoArchiveView {
    @Suppress("ktlint:standard:property-naming")
    internal val lambda_1: @Composable (() -> Unit) = {}

    /**
     * The cancel label, in the theme's background color at 15 sp.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val lambda_2: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.cancel_button),
            color = background,
            fontSize = 15.sp
        )
    }
}
