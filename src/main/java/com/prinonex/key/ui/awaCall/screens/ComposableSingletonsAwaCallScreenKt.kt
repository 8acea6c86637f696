/*
 * Holds two composable lambdas that serve as button content, each drawing one white text label
 * from string resources. Keeping them as object fields reuses one instance each instead of
 * building a new lambda on every call.
 */
package com.prinonex.key.ui.awaCall.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.prinonex.key.R
import com.prinonex.key.ui.theme.white

internal object ComposableSingletonsAwaCallScreenKt {
    // Button content: open door label
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.action_open_door), color = white)
    }

    // Button content: cancel label
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel_button), color = white)
    }
}
