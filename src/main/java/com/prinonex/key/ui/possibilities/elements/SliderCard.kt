/*
 * Draws a rounded card with a bold title, a centered subtitle and a ForecastSlider labelled with
 * five hour strings. Changes are passed to the caller as Int through onValueChange. The slider's
 * position comes from remembered state seeded by initialValue, and nothing shown here writes to
 * that state.
 */
package com.prinonex.key.ui.possibilities.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.darkBlue
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.grayField
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white
import com.prinonex.key.ui.theme.whiteBlend
import com.prinonex.key.util.extensions.ForecastSlider

@Composable
fun SliderCard(
    title: String = "123",
    subtitle: String = "123",
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    horizontalPadding: Dp = 0.dp,
    initialValue: Float = 0f,
    onValueChange: (Int) -> Unit = {},
) {
    // remember runs the initializer only on first composition, so a different initialValue passed
    // on a later recomposition does not move the slider.
    val state = remember { mutableFloatStateOf(initialValue) }
    // These five resource ids are passed to ForecastSlider as its dates, in this order.
    val hours = listOf(
        R.string.hour_1,
        R.string.hour_3,
        R.string.hour_6,
        R.string.hour_12,
        R.string.hour_24
    )
    Column(
        Modifier
            .fillMaxWidth()
            .background(whiteBlend, shape.medium), Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Only the title row uses horizontalArrangement and horizontalPadding; the subtitle and
        // slider rows are always centered.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = horizontalPadding, top = 15.dp, end = horizontalPadding),
            horizontalArrangement,
            Alignment.Top
        ) {
            Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        // A content-less Spacer padded 8.dp on every side takes up 16.dp of height, so this is a
        // 16.dp gap.
        Spacer(Modifier.padding(8.dp))
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            Arrangement.Center,
            Alignment.Top
        ) {
            Text(text = subtitle, textAlign = TextAlign.Center)
        }
        Row(
            Modifier.fillMaxWidth(),
            Arrangement.Center,
            Alignment.Top
        ) {
            // The transparent tick colors hide tick marks while the slider is enabled; the
            // disabled colors take effect only when it is disabled.
            val colors = SliderDefaults.colors(
                thumbColor = grayField,
                activeTrackColor = pink,
                activeTickColor = Color.Transparent,
                inactiveTrackColor = darkBlue,
                inactiveTickColor = Color.Transparent,
                disabledThumbColor = gray,
                disabledActiveTickColor = white,
                disabledActiveTrackColor = gray,
                disabledInactiveTickColor = gray,
                disabledInactiveTrackColor = gray
            )
            // At 0.95 of the row width, the slider leaves 5% of the width, which
            // Arrangement.Center splits evenly on both sides.
            ForecastSlider(
                dates=hours,
                value=state.floatValue,
                onValueChange=onValueChange,
                textColor=black.toArgb(),
                tickColor=darkBlue,
                modifier=Modifier.fillMaxWidth(0.95f),
                colors=colors
            )
        }
        // Padding only the bottom leaves a 10.dp gap under the slider.
        Spacer(Modifier.padding(bottom = 10.dp))
    }

}
