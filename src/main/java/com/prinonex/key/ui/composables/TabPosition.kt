/*
 * Holds a tab's left offset and width, both in Dp.
 */
package com.prinonex.key.ui.composables

import androidx.compose.ui.unit.Dp

data class TabPosition(val left: Dp, val width: Dp)
