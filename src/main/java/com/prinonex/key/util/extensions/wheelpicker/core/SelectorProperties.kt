package com.prinonex.key.util.extensions.wheelpicker.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** The box drawn behind a wheel's centre row; nothing is drawn when enabled is false. */
interface SelectorProperties {
    val enabled: Boolean
    val shape: Shape
    val color: Color
    val border: BorderStroke?
}

internal data class DefaultSelectorProperties(
    override val enabled: Boolean,
    override val shape: Shape,
    override val color: Color,
    override val border: BorderStroke?,
) : SelectorProperties
