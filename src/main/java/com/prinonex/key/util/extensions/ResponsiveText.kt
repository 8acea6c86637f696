/*
 * Renders single-line-by-default text that shrinks its own font until it fits. The size starts at
 * fontSize and is held in remembered state. Each layout pass whose last line is ellipsized
 * multiplies the size by the reduction factor. That state change recomposes and lays the text out
 * again.
 */
package com.prinonex.key.util.extensions

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Each overflowing layout scales the size to 90%, so 20sp becomes 18sp, then 16.2sp, and so on.
 */
private const val TEXT_SCALE_REDUCTION_INTERVAL = 0.9f

@Composable
fun ResponsiveText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    textAlign: TextAlign = TextAlign.Center,
    style: TextStyle,
    fontSize: TextUnit = style.fontSize,
    maxLines: Int = 1
) {
    // remember has no key, so a size already shrunk persists across recompositions even when text
    // or fontSize change afterwards.
    var textSize by remember { mutableStateOf(fontSize) }

    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSize,
        fontStyle = style.fontStyle,
        fontWeight = style.fontWeight,
        fontFamily = style.fontFamily,
        letterSpacing = TextUnit.Unspecified,
        textDecoration = null,
        textAlign = textAlign,
        lineHeight = style.lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            // Shrink the text until the last line no longer gets ellipsized
            if (textLayoutResult.isLineEllipsized(textLayoutResult.lineCount - 1)) {
                // Writing the state triggers another layout, and the loop ends once the last
                // allowed line is no longer cut off.
                textSize *= TEXT_SCALE_REDUCTION_INTERVAL
            }
        }
    )
}
