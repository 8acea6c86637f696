/*
 * Holds shared composable lambdas for the failed door-opening screen: two empty bodies and two
 * RowScope button labels. Each label reads its text from string resources on every composition, so
 * it follows the current locale, and both use the same black, 16sp, bold style.
 */
package com.prinonex.key.ui.lists.screens.keys

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.prinonex.key.R
import com.prinonex.key.ui.theme.black

object `ComposableSingletons$FailedOpenDoorScreenKt` {
    /**
     * Empty body: invoking it draws nothing.
     */
    internal val lambda_1: @Composable () -> Unit = {}

    internal val lambda_2: @Composable () -> Unit = {}

    // Label of the button that retries opening the door
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.try_open_door),
            color = black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    // Label of the button that closes the window
    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.close_window),
            color = black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
