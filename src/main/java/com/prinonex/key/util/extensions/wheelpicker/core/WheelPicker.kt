/*
 * Draws one snapping wheel: a LazyColumn with blank rows around count items, over an optional
 * selector box in the centre. A LaunchedEffect watches the list state; when a scroll settles, it
 * turns the position into the centred index, hands that index to the latest mapper and scrolls to
 * any index returned. Rows fade with their distance from the centre, which is read from the same
 * list state.
 */
package com.prinonex.key.util.extensions.wheelpicker.core

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A snapping vertical wheel of count rows, each itemSize tall, visibleCount (odd) of them shown;
 * startIndex starts in the centre row. Each time a scroll settles, mapper gets the centre index;
 * a non-null result is an index the wheel then scrolls to.
 */
@Composable
fun WheelPicker(
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    count: Int,
    visibleCount: Int = 3,
    itemSize: DpSize = DpSize(128.dp, 128.dp),
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    mapper: (Int) -> Int? = { null },
    content: @Composable LazyItemScope.(index: Int) -> Unit,
) {
    // blank rows above and below let the first and last item reach the centre, so the first
    // visible row's index is the index of the item in the centre
    val half = visibleCount / 2
    // Because of the blank rows, starting the list at startIndex puts that item in the centre row.
    val state = rememberLazyListState(initialFirstVisibleItemIndex = startIndex)
    val itemPx = with(LocalDensity.current) { itemSize.height.toPx() }
    val currentMapper by rememberUpdatedState(mapper)
    // drop(1) skips the first reading, taken before any scroll, and the filter keeps only the
    // moments when scrolling stops, including the end of a fling or of animateScrollToItem.
    LaunchedEffect(state, count, itemPx) {
        snapshotFlow { state.isScrollInProgress }.drop(1).filter { !it }.collect {
            if (count == 0) return@collect
            // Example: with rows 100px tall, first visible index 4 and offset 60px give 4.6,
            // rounded to item 5; the clamp keeps the result within 0..count-1.
            val centre = (state.firstVisibleItemIndex + state.firstVisibleItemScrollOffset / itemPx)
                .roundToInt().coerceIn(0, count - 1)
            currentMapper(centre)?.let { state.animateScrollToItem(it) }
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (selectorProperties.enabled) {
            // The box is drawn before the list, so the rows sit on top of it; contentAlignment
            // centres it on the middle row.
            Surface(
                modifier = Modifier.size(itemSize),
                shape = selectorProperties.shape,
                color = selectorProperties.color,
                border = selectorProperties.border
            ) {}
        }
        LazyColumn(
            modifier = Modifier.size(itemSize.width, itemSize.height * visibleCount),
            state = state,
            flingBehavior = rememberSnapFlingBehavior(state)
        ) {
            // With count 12 and half 1 there are 14 rows; rows 0 and 13 are spacers, and row r
            // shows item r-1.
            items(count + 2 * half) { row ->
                val index = row - half
                if (index !in 0 until count) {
                    Spacer(Modifier.size(itemSize))
                } else {
                    Box(
                        modifier = Modifier
                            .size(itemSize)
                            .graphicsLayer {
                                val position = state.firstVisibleItemIndex +
                                    state.firstVisibleItemScrollOffset / itemSize.height.toPx()
                                // Alpha falls with distance from the centre position: with half 1
                                // the centred item is 1, its neighbours are 0.5, and no row drops
                                // below 0.2. Reading state inside this block reruns only the
                                // layer, not the composition.
                                alpha = (1f - abs(index - position) / (half + 1)).coerceAtLeast(0.2f)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        content(index)
                    }
                }
            }
        }
    }
}
