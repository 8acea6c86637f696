/*
 * Supplies default visual settings for a wheel picker's selection highlight, packing enabled
 * state, shape, fill colour and border into a SelectorProperties.
 */
package com.prinonex.key.util.extensions.wheelpicker.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object WheelPickerDefaults {

    /**
     * The defaults read MaterialTheme, so this must run inside composition. The fill is the
     * primary colour at 20% alpha, and the border is a 1dp line in full primary.
     */
    @Composable
    fun selectorProperties(
        enabled: Boolean = true,
        shape: Shape = RoundedCornerShape(16.dp),
        color: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
        border: BorderStroke = BorderStroke(
            width = 1.dp,
            color = MaterialTheme.colorScheme.primary,
        )
    ): SelectorProperties = DefaultSelectorProperties(
        enabled = enabled,
        shape = shape,
        color = color,
        border = border
    )

}
