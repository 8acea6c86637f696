/*
 * Declares two Material Shapes sets. One uses 4, 12 and 20 dp rounded corners for the main theme.
 * The other rounds three corners by 5 percent and keeps the top-left corner square.
 */
package com.prinonex.key.ui.theme

import androidx.compose.foundation.shape.AbsoluteRoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val shape = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(20.dp)
)
/**
 * Only medium is set here, so small and large keep the Material defaults.
 */
val cutCornerShape = Shapes(
    medium = AbsoluteRoundedCornerShape(
        topLeftPercent = 0,
        topRightPercent = 5,
        bottomRightPercent = 5,
        bottomLeftPercent = 5
    )
)
