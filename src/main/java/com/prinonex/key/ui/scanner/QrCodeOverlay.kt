/*
 * Draws a full-screen scan overlay: a square window centered on the canvas, sized to 55% of its
 * shorter side, with darker shading around it and pink L-shaped marks at its four corners. All
 * geometry is recomputed from the canvas size on every draw, so the box follows resizes.
 */
package com.prinonex.key.ui.scanner

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.dp
import com.prinonex.key.ui.theme.pink

@Composable
fun QrCodeOverlay() {
    Canvas(modifier = Modifier.fillMaxSize()) {
        // Square scan box centered in the canvas
        val scanBoxSize = size.minDimension * 0.55f
        // For a 1080 by 1920 px canvas, scanBoxSize is 594, so left is 243, top is 663, right is
        // 837 and bottom is 1257.
        val scanBoxLeft = (size.width - scanBoxSize) / 2
        val scanBoxTop = (size.height - scanBoxSize) / 2
        val scanBoxRight = scanBoxLeft + scanBoxSize
        val scanBoxBottom = scanBoxTop + scanBoxSize

        // These are converted from dp, so the corner marks keep their physical size on any screen
        // density, while the box itself scales with the canvas.
        val cornerLength = 25.dp.toPx()
        val strokeWidth = 4.dp.toPx()

        // The whole canvas is first dimmed at 0.4 alpha. The bands drawn next add a 0.6 layer
        // outside the box, giving roughly 0.76 combined opacity there, while the box keeps only
        // the 0.4 tint.
        drawRect(
            color = Color.Black.copy(alpha = 0.4f),
            size = size,
            topLeft = Offset.Zero,
            style = Fill
        )
        drawRect(
            color = Color.Black.copy(alpha = 0.6f),
            topLeft = Offset(0f, 0f),
            size = Size(size.width, scanBoxTop),
            style = Fill
        )
        // The side bands cover only the box's height, so they do not overlap the full-width top
        // and bottom bands and darken those areas twice.
        drawRect(
            color = Color.Black.copy(alpha = 0.6f),
            topLeft = Offset(0f, scanBoxTop),
            size = Size(scanBoxLeft, scanBoxSize),
            style = Fill
        )
        drawRect(
            color = Color.Black.copy(alpha = 0.6f),
            topLeft = Offset(scanBoxRight, scanBoxTop),
            size = Size(size.width - scanBoxRight, scanBoxSize),
            style = Fill
        )
        drawRect(
            color = Color.Black.copy(alpha = 0.6f),
            topLeft = Offset(0f, scanBoxBottom),
            size = Size(size.width, size.height - scanBoxBottom),
            style = Fill
        )

        val cornerColor = pink

        // Each corner gets two lines from the corner point, each running cornerLength inward along
        // one edge to form an L. The pairs below repeat this with the directions flipped.
        drawLine(
            color = cornerColor,
            start = Offset(scanBoxLeft, scanBoxTop),
            end = Offset(scanBoxLeft + cornerLength, scanBoxTop),
            strokeWidth = strokeWidth
        )
        drawLine(
            color = cornerColor,
            start = Offset(scanBoxLeft, scanBoxTop),
            end = Offset(scanBoxLeft, scanBoxTop + cornerLength),
            strokeWidth = strokeWidth
        )

        drawLine(
            color = cornerColor,
            start = Offset(scanBoxRight, scanBoxTop),
            end = Offset(scanBoxRight - cornerLength, scanBoxTop),
            strokeWidth = strokeWidth
        )
        drawLine(
            color = cornerColor,
            start = Offset(scanBoxRight, scanBoxTop),
            end = Offset(scanBoxRight, scanBoxTop + cornerLength),
            strokeWidth = strokeWidth
        )

        drawLine(
            color = cornerColor,
            start = Offset(scanBoxLeft, scanBoxBottom),
            end = Offset(scanBoxLeft + cornerLength, scanBoxBottom),
            strokeWidth = strokeWidth
        )
        drawLine(
            color = cornerColor,
            start = Offset(scanBoxLeft, scanBoxBottom),
            end = Offset(scanBoxLeft, scanBoxBottom - cornerLength),
            strokeWidth = strokeWidth
        )

        drawLine(
            color = cornerColor,
            start = Offset(scanBoxRight, scanBoxBottom),
            end = Offset(scanBoxRight - cornerLength, scanBoxBottom),
            strokeWidth = strokeWidth
        )
        // The stroke is centered on each line, so half of strokeWidth falls outside the box edge.
        drawLine(
            color = cornerColor,
            start = Offset(scanBoxRight, scanBoxBottom),
            end = Offset(scanBoxRight, scanBoxBottom - cornerLength),
            strokeWidth = strokeWidth
        )
    }
}
