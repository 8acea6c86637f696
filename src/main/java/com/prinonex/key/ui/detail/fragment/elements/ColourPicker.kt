/*
 * Shows a fixed palette of ten colours as a five-column grid of round swatches, reports taps to
 * the caller, and supplies a Saver so a colour state survives recreation. The grid holds no
 * selection of its own: it only highlights the swatch equal to currentlySelected, so the caller
 * must update that value from onColorSelected for the highlight to move.
 */
package com.prinonex.key.ui.detail.fragment.elements

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.prinonex.key.ui.theme.white
import com.prinonex.key.util.extensions.toColor
import com.prinonex.key.util.extensions.toHexString

/**
 * Ten entries in five columns give two rows, laid out in list order. A currentlySelected value not
 * equal to any entry leaves every swatch unhighlighted.
 */
val colorList = listOf(
    Color(0xFF2849BE),
    Color(0xFF369E9F),
    Color(0xFF0C5855),
    Color(0xFF308E50),
    Color(0xFFDEBD48),
    Color(0xFF010814),
    Color(0xFF656565),
    Color(0xFF973882),
    Color(0xFFD93F3F),
    Color(0xFFDD8548)
)

@Composable
fun ColorPickerGrid(
    currentlySelected: Color,
    onColorSelected: (Color) -> Unit,
    modifier: Modifier
) {
    // The grid has a fixed 297 by 130 dp size, and its five fixed columns share that width
    // equally.
    LazyVerticalGrid(
        columns = GridCells.Fixed(5),
        modifier = modifier
            .background(white)
            .size(297.dp, 130.dp),
        state = rememberLazyGridState(),
        content = {
            items(colorList) { c ->
                Box(Modifier.size(65.dp), contentAlignment = Alignment.TopStart) {
                    // Selection highlight: glow ring behind a white inner circle
                    if (currentlySelected == c) {
                        // The glow is drawn first, so the two later canvases in this Box paint
                        // over it. Its radial gradient fades from dark grey to transparent, and
                        // requiredSize keeps it at 65 dp whatever the cell allows.
                        Canvas(
                            Modifier
                                .padding(15.dp)
                                .clip(CircleShape)
                                .requiredSize(65.dp)
                                .background(
                                    brush = Brush.radialGradient(
                                        listOf(
                                            Color(0xFF3C3C3D),
                                            Color.Transparent
                                        )
                                    )
                                )
                        ) {}

                        // At 43 dp this white disc is 6 dp wider than the 37 dp swatch drawn over
                        // it, so a thin white ring shows around the selected colour.
                        Canvas(
                            Modifier
                                .padding(15.dp)
                                .clip(CircleShape)
                                .requiredSize(43.dp)
                                .background(white)
                        ) {}
                    }

                    // Each swatch is drawn last so it sits on top of any highlight. The clickable
                    // comes after clip and requiredSize, so taps register on the 37 dp swatch.
                    Canvas(
                        modifier = Modifier
                            .padding(15.dp)
                            .clip(CircleShape)
                            .background(c)
                            .requiredSize(37.dp)
                            .clickable { onColorSelected(c) }
                    ) {}
                }
            }
        }
    )
}

/**
 * Saves the colour as a hex string and restores it into a new MutableState, so a restored colour
 * matches only if toColor reverses toHexString.
 */
fun colourSaver(): Saver<MutableState<Color>, String> {
    return Saver(
        save = { it.value.toHexString() },
        restore = { mutableStateOf(it.toColor()) }
    )
}
