/*
 * Draws a horizontal progress bar: a full-width track in backgroundColor, with a bar in
 * foregroundColor filled on top of it and an optional percentage label in the middle.
 */
package com.prinonex.key.ui.loadingUpdateKey

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CustomProgressIndicatorLoading(
    modifier: Modifier,
    indicatorWidth: Dp,
    backgroundColor: Color, foregroundColor: Brush, percent: Int, showPercent: Boolean
) {
    // The caller's modifier is applied to both the track and the fill, and each then gets its own
    // width. For example, percent 40 with a 200dp indicator gives an 80dp fill.
    Box(
        modifier = modifier
            .background(backgroundColor)
            .width(indicatorWidth)
    ) {
        // Filled part takes the given percentage of the full width.
        Box(
            modifier = modifier
                .background(foregroundColor)
                .width((percent * indicatorWidth.value / 100).dp)
        ) { Text("") }
        // The label comes after the fill, so it is drawn above it.
        if (showPercent) {
            Text(
                "$percent %",
                modifier = Modifier.align(Alignment.Center),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }

    }
}
