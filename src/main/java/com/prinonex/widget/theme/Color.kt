/*
 * Theme colours in ARGB; white has an alpha below full, so it is slightly translucent.
 */
package com.prinonex.widget.theme

import androidx.compose.ui.graphics.Color

val background = Color(0xFF031E4D)
val colorBackgroundControler = Color(0xFF656565)
val white = Color(0xDDFFFFFF)
val pink = Color(0xFFE91E63)
