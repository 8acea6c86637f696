/*
 * Three 16 sp Text composables in blueText for the rating view; each extends RowScope, so each
 * fits only a row-scoped content slot, and each reads its string resource during composition.
 */
package com.prinonex.key.ui.rating

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.blueText

/**
 * Shared composable lambdas used by RatingView.
 *
 * Holding them in an object lets every composition reuse the same
 * lambda instances.
 */
@Suppress("TestFunctionName")
internal object `ComposableSingletons$RatingViewKt` {

    /**
     * blueText is a separate name from the BlueText used by both dialogs.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.rating_like),
            color = blueText,
            fontSize = 16.sp,
        )
    }

    /**
     * Differs from lambda_1 only in its string resource.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.rating_dislike),
            color = blueText,
            fontSize = 16.sp,
        )
    }

    /**
     * Same styling again; just the string resource changes.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.rating_not_now),
            color = blueText,
            fontSize = 16.sp,
        )
    }
}
