/*
 * Stores composable content as internal vars in a singleton, so each lambda is one shared instance
 * that module code can read or replace.
 */
package com.prinonex.key.ui.logout.addresses.applications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.grayDark

object `ComposableSingletons$ApplicationsStepThreeKt` {

    /**
     * Invoking it draws nothing.
     */
    internal var lambda_1: @Composable() () -> Unit = {}

    /**
     * Needs a RowScope receiver, so it runs only where a Row-scoped slot supplies one.
     */
    internal var lambda_2: @Composable() RowScope.() -> Unit =  {
        Text(
            text = stringResource(id = R.string.submit_request),
            color = background,
            fontSize = 15.sp
        )
    }

    /**
     * With no receiver, it fits any plain composable slot.
     */
    internal var lambda_3: @Composable() () -> Unit =  {
        Text(
            text = stringResource(id = R.string.describe_problem),
            color = grayDark,
            fontSize = 15.sp
        )
    }
}
