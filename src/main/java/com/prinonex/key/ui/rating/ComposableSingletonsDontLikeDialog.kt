/*
 * Three 16 sp Text composables for the dialog, each looking up its string resource while composing
 * so the text follows the current configuration; the first takes no receiver and uses Black, the
 * others use BlueText.
 */
package com.prinonex.key.ui.rating

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.BlueText
import com.prinonex.key.ui.theme.Black

/**
 * Shared composable lambdas used by DontLikeDialog.
 *
 * Holding them in an object lets every composition reuse the same
 * lambda instances.
 */
@Suppress("TestFunctionName")
internal object `ComposableSingletons$DontLikeDialogKt` {

    /**
     * With no receiver, it can fill any plain composable slot, not only row-scoped ones.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.your_comment),
            color = Black,
            fontSize = 16.sp,
        )
    }

    /**
     * Needs a RowScope receiver, so it fits only row-scoped content slots.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.send_message),
            color = BlueText,
            fontSize = 16.sp,
        )
    }

    /**
     * Styled like lambda_2; only the string resource differs.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel_button),
            color = BlueText,
            fontSize = 16.sp,
        )
    }
}
