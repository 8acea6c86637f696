/*
 * Shows ten drawable icons in a five-column grid, rings the selected one in pink and reports taps
 * through a callback. The grid keeps no selection of its own: the caller passes the current id and
 * must update it in onIconSelected, or the ring stays put. iconSaver lets that selection survive
 * state saving by storing a short name from iconString and turning it back into an id with iconId.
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
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.prinonex.key.R
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.white

/**
 * List order is grid order, so the ten icons fill two rows of five. Each entry also needs a case
 * in iconString and iconId, or it is saved and restored as the "D" icon.
 */
val iconListIds = listOf(
    R.drawable.ic_baseline_d_24,
    R.drawable.ic_baseline_mood_24,
    R.drawable.ic_baseline_door_24,
    R.drawable.ic_baseline_key_24,
    R.drawable.ic_baseline_home_24,
    R.drawable.ic_baseline_wheel_24,
    R.drawable.ic_baseline_open_lock_24,
    R.drawable.ic_baseline_portfolio_24,
    R.drawable.ic_baseline_sofa_24,
    R.drawable.ic_baseline_cat_24
)

@Composable
fun IconPickerGrid(
    modifier: Modifier,
    currentlySelectedId: Int,
    onIconSelected: (Int) -> Unit
) {
    val state = rememberLazyGridState()

    LazyVerticalGrid(
        columns = GridCells.Fixed(5),
        modifier = modifier.background(white).size(297.dp, 130.dp), state = state
    ) {
        items(iconListIds) {
            // The 60dp cell is exactly 15dp padding plus the 30dp icon plus 15dp padding, so the
            // icon sits at the cell centre where the ring is drawn.
            Box(modifier = Modifier.size(60.dp), contentAlignment = Alignment.TopStart) {
                // Ring drawn behind the currently selected icon
                if (currentlySelectedId == it) {
                    Canvas(modifier = Modifier.size(60.dp)) {
                        val canvasWidth = size.width
                        val canvasHeight = size.height
                        // Radius is minDimension / 2.5, so a 60dp canvas gives a 24dp ring around
                        // the 15dp half-width icon; the stroke width is 10 pixels, not dp.
                        drawCircle(
                            color = pink,
                            center = Offset(x = canvasWidth / 2f, y = canvasHeight / 2f),
                            radius = size.minDimension / 2.5f,
                            style = Stroke(width = 10f)
                        )
                    }
                }

                Icon(
                    painter = painterResource(id = it),
                    contentDescription = "Key Icons",
                    modifier = Modifier
                        .padding(15.dp)
                        .requiredSize(30.dp)
                        .clickable { onIconSelected(it) },
                    tint = pink
                )
            }
        }
    }
}

fun iconSaver(): Saver<MutableState<Int>, String> {
    // Saves the selection as a name string rather than the raw drawable id.
    return Saver(save = {
        it.value.iconString()
    }, restore = {
        mutableStateOf(it.iconId())
    })
}

fun Int.iconString(): String {
    // Any id not listed, such as 0, maps to "D".
    return when (this) {
        R.drawable.ic_baseline_d_24 -> "D"
        R.drawable.ic_baseline_mood_24 -> "mood"
        R.drawable.ic_baseline_door_24 -> "door"
        R.drawable.ic_baseline_key_24 -> "key"
        R.drawable.ic_baseline_home_24 -> "home"
        R.drawable.ic_baseline_wheel_24 -> "wheel"
        R.drawable.ic_baseline_open_lock_24 -> "open_lock"
        R.drawable.ic_baseline_portfolio_24 -> "portfolio"
        R.drawable.ic_baseline_sofa_24 -> "sofa"
        R.drawable.ic_baseline_cat_24 -> "cat"
        else -> "D"
    }

}

/**
 * Unknown or empty names fall back to the "D" drawable, so a restore always yields an icon from
 * the list.
 */
fun String.iconId() = when (this) {
    "D" -> R.drawable.ic_baseline_d_24
    "mood" -> R.drawable.ic_baseline_mood_24
    "door" -> R.drawable.ic_baseline_door_24
    "key" -> R.drawable.ic_baseline_key_24
    "home" -> R.drawable.ic_baseline_home_24
    "wheel" -> R.drawable.ic_baseline_wheel_24
    "open_lock" -> R.drawable.ic_baseline_open_lock_24
    "portfolio" -> R.drawable.ic_baseline_portfolio_24
    "sofa" -> R.drawable.ic_baseline_sofa_24
    "cat" -> R.drawable.ic_baseline_cat_24
    else -> R.drawable.ic_baseline_d_24
}
