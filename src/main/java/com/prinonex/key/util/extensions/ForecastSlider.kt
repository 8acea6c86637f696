/*
 * Draws a stepped slider over a row of date labels, where each entry of dates is a string resource
 * id. A Canvas draws one tick and one label per date, and a Slider is stacked on top of it in the
 * same centered Box. The slider keeps its own float state. That state decides which ticks are
 * highlighted, and its integer part is reported back to the caller as the chosen index.
 */
package com.prinonex.key.util.extensions

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.prinonex.key.ui.theme.pink

@Composable
fun ForecastSlider(
    dates: List<Int>,
    value: Float,
    onValueChange: (Int) -> Unit,
    textColor: Int = android.graphics.Color.WHITE,
    tickColor: Color = pink,
    modifier: Modifier = Modifier
        .testTag("tag")
        .fillMaxWidth(),
    colors: SliderColors = SliderDefaults.colors()
) {
    val context = LocalContext.current
    // value seeds the state only on first composition; later changes of value are not picked up.
    val (sliderValue, setSliderValue) = remember { mutableFloatStateOf(value) }
    // The tick radius doubles as the horizontal inset, so the first and last ticks sit one radius
    // in from the edges.
    val tickRadius = with(LocalDensity.current) { 10.dp.toPx() }
    val textSize = with(LocalDensity.current) { 12.dp.toPx() }
    val canvasHeightDp = 10.dp
    val canvasHeight = with(LocalDensity.current) { canvasHeightDp.toPx() }
    val paint = android.graphics.Paint().apply {
        color = textColor
        textAlign = android.graphics.Paint.Align.CENTER
        this.textSize = textSize
    }
    Box(contentAlignment = Alignment.Center) {
        // A top padding of 50/2 − 10/2 = 20dp places the 10dp tick strip in the middle of the 50dp
        // height.
        Canvas(
            modifier = modifier
                .height(50.dp)
                .fillMaxWidth()
                .padding(top = 50.dp / 2f - canvasHeightDp / 2f)
        ) {
            // For example, with a width of 320px, a radius of 20px and 5 dates, the spacing is
            // (320 − 40) / 4 = 70, so ticks fall at 20, 90, 160, 230 and 300.
            val tickSpacing = (size.width - 2 * tickRadius) / (dates.size - 1)
            dates.forEachIndexed { index, date ->
                val lineColor = if (sliderValue.toInt() >= index) pink else tickColor
                val tickOffsetX = tickRadius + index * tickSpacing

                drawLine(
                    color = lineColor,
                    start = androidx.compose.ui.geometry.Offset(tickOffsetX, 0f),
                    end = androidx.compose.ui.geometry.Offset(tickOffsetX, canvasHeight),
                    strokeWidth = 10f,
                    cap = StrokeCap.Round
                )

                // Each label is centered under its tick, with its baseline at the bottom edge of
                // the canvas.
                drawContext.canvas.nativeCanvas.drawText(
                    context.getString(date),
                    tickOffsetX,
                    size.height,
                    paint
                )
            }
        }
        Slider(
            value = sliderValue,
            onValueChange = {
                setSliderValue(it)
                onValueChange(it.toInt())
            },
            modifier = modifier,
            valueRange = 0f..(dates.size - 1).toFloat(),
            steps = dates.size - 2,
            colors = colors
        )
    }
}
