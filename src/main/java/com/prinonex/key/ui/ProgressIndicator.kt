/*
 * Draws an animated spinner: a ring of bars in the base color, with a run of highlighted bars that
 * steps around it. An infinite transition animates a float from 0 to segments, and its integer
 * part picks the first highlighted bar, so the highlight jumps one bar at a time instead of
 * turning smoothly. Both passes draw the same single bar and rotate the canvas about its center
 * for each position, so highlight and track line up.
 */
package com.prinonex.key.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.withTransform
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.pinkDynamic
import kotlin.math.min

@Composable
fun SpinningProgressIndicator(
    modifier: Modifier = Modifier,
    segments: Int = 8,
    activeSegments: Int = segments / 2,
    color: Color = pink,
    dynamicColor: Color = pinkDynamic,
    shape: SpinnerShape = SpinnerShape.Rect,
    durationMillis: Int = 700,
) {
    // Keeps the highlighted run between 1 and segments; segments must be at least 1, or coerceIn
    // throws on the empty range.
    val activeSegs = activeSegments.coerceIn(1, segments)
    val segmentAngleFloat = 360f / segments

    val animation = rememberInfiniteTransition()
    // Runs linearly from 0 to segments over durationMillis, then restarts at 0; since segments
    // times the segment angle is 360 degrees, the restart lands on the same angle.
    val rotation by animation.animateFloat(
        initialValue = 0f,
        targetValue = segments.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
    )
    Canvas(
        modifier = modifier
            .progressSemantics()
            .size(IndicatorDefaults.Size),
    ) {
        // Works in the largest centered square, so a non-square canvas still gets a round spinner.
        val side = min(size.width, size.height)
        val baseWidth = side * 0.3f // thin dimension
        val baseHeight = side / segments // length dimension
        val maxRound = baseWidth.coerceAtMost(baseHeight) / 2f // pill round reference
        // Places one bar at the right edge of that square, centered vertically; for a 48 by 48
        // canvas and 8 segments the bar is 14.4 by 6 at (33.6, 21), and maxRound is 3.
        val trackTopLeft = Offset(
            (size.width - size.height).coerceAtLeast(0f) / 2 + side - baseWidth,
            (size.height - size.width).coerceAtLeast(0f) / 2 + (side - baseHeight) / 2f,
        )
        val trackSize = Size(baseWidth, baseHeight)

        // Static track: one segment every segmentAngleFloat degrees
        for (i in 0 until segments) {
            withTransform(
                transformBlock = {
                    rotate(degrees = i * segmentAngleFloat, pivot = center)
                },
            ) {
                if (shape == SpinnerShape.Rect) {
                    drawRoundRect(
                        color = color,
                        topLeft = trackTopLeft,
                        size = trackSize,
                        cornerRadius = CornerRadius(maxRound),
                    )
                } else {
                    drawRect(
                        color = color,
                        topLeft = trackTopLeft,
                        size = trackSize,
                    )
                }
            }
        }

        // Active segments follow the animated rotation
        for (i in 0 until activeSegs) {
            // rotation.toInt() truncates, so with 8 segments a value of 2.7 puts the first
            // highlighted bar at 90 degrees and each later one 45 degrees further on.
            withTransform(
                transformBlock = {
                    rotate(
                        degrees = (rotation.toInt() + i) * segmentAngleFloat,
                        pivot = center,
                    )
                },
            ) {
                if (shape == SpinnerShape.Rect) {
                    drawRoundRect(
                        color = dynamicColor.copy(alpha = 1f),
                        topLeft = trackTopLeft,
                        size = trackSize,
                        cornerRadius = CornerRadius(maxRound),
                    )
                } else {
                    // Alpha starts at 0.2 and rises by 0.15 per bar, so the sixth bar gets 0.95
                    // and every later one is clamped to 1.
                    drawRect(
                        color = dynamicColor.copy(alpha = (i * 0.15f + 0.2f).coerceIn(0f, 1f)),
                        topLeft = trackTopLeft,
                        size = trackSize,
                    )
                }
            }
        }
    }
}
