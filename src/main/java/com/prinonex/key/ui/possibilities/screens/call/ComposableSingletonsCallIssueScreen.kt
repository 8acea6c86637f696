/*
 * Holds two composable lambdas in mutable internal fields: one that draws nothing, and one that
 * draws a single Text with the create string inside a RowScope.
 */
package com.prinonex.key.ui.possibilities.screens.call

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.prinonex.key.R

// Shared composable lambdas used by the call issue screen.
object `ComposableSingletons$CallIssueScreenKt` {
    /**
     * Because this is a var, any code in the module can reassign it.
     */
    internal var lambda_1: @Composable () -> Unit = @Composable {}

    internal var lambda_2: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.create))
    }

}
