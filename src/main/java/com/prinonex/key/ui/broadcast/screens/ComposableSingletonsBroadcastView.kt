/*
 * Holds Compose lambdas as singleton values, so every use shares one instance instead of building
 * a new lambda. Two render a Text label in the theme's background color at 15 sp, and one draws
 * nothing. The RowScope receiver lets the labels be passed wherever a Row-scoped content lambda is
 * expected.
 */
package com.prinonex.key.ui.broadcast.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.background

@Suppress("ktlint:standard:function-naming")
public object ComposableSingletonsBroadcastView {
    /**
     * An empty composable, usable where a content slot is required but nothing should appear.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val lambda_1: @Composable (() -> Unit) = {}

    /**
     * The open-door label, read from string resources so that it follows the device locale.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val lambda_2: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.action_open_door),
            color = background,
            fontSize = 15.sp
        )
    }

    /**
     * The back label, with the same color and size as the open-door label.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val lambda_3: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(id = R.string.back), color = background, fontSize = 15.sp)
    }
}
