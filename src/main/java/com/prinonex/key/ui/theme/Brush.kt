/*
 * Builds the shared Compose gradient brushes from the color lists in Color.kt. TileMode.Decal
 * leaves everything outside each gradient's area transparent.
 */
package com.prinonex.key.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode

/**
 * With no start or end given, this gradient runs from black at the top-left to gray at the
 * bottom-right of the drawn area.
 */
val textViewGradient = Brush.linearGradient(
    colors = textViewGrad,
    tileMode = TileMode.Decal
)

val gridButtonGrad = Brush.radialGradient(
    colors = gridButtonsGradient,
    tileMode = TileMode.Decal
)

val closeCallGrad = Brush.radialGradient(
    colors = closeCallButtonGrad,
    tileMode = TileMode.Decal
)

val outgoingCallGrad = Brush.radialGradient(
    colors = outgoingCallButtonGrad,
    tileMode = TileMode.Decal
)
