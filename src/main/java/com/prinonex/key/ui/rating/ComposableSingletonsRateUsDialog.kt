package com.prinonex.key.ui.rating

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.BlueText

/**
 * Shared composable lambdas used by RateUsDialog.
 *
 * Holding them in an object lets every composition reuse the same
 * lambda instances.
 */
@Suppress("TestFunctionName")
internal object `ComposableSingletons$RateUsDialogKt` {

    /**
     * The RowScope receiver matches a Material button content slot. stringResource is read during
     * composition, so the label follows the current locale.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.yes),
            color = BlueText,
            fontSize = 16.sp,
        )
    }

    /**
     * Styled exactly like lambda_1 so the two buttons look alike.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.no),
            color = BlueText,
            fontSize = 16.sp,
        )
    }
}
