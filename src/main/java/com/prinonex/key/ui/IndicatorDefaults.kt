/*
 * Holds a single default size of 30 dp that callers share.
 */
package com.prinonex.key.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object IndicatorDefaults {
    val Size: Dp = 30.dp
}
