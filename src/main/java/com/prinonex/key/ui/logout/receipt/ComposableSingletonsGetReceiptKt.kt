package com.prinonex.key.ui.logout.receipt

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.prinonex.key.R
import com.prinonex.key.ui.theme.background

/**
 * Shared lambdas: lambda1 draws nothing, and lambda2 is the next-button label in the background
 * colour at 15 sp.
 */
internal object ComposableSingletonsGetReceiptKt {
    @JvmField
    val lambda1: @Composable () -> Unit = { }

    @JvmField
    val lambda2: @Composable RowScope.() -> Unit =
        { Text(text = stringResource(R.string.next_btn), color = background, fontSize = 15.sp) }
}
