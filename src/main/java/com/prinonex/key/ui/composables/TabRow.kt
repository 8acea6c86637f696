/*
 * Draws a tab row whose tabs come from one composable lambda and are measured twice by a
 * SubcomposeLayout: once to find the widest and tallest tab, then again for placement, either
 * stretched to that common width or left at natural width. The left edge and width found for each
 * tab drive an indicator drawn behind the selected tab, which the tabIndicator modifier animates.
 * TabTitle renders one clickable text label that reports its index through onClick with no ripple.
 * The caller owns selectedTabPosition and must keep it within the number of emitted tabs.
 */
package com.prinonex.key.ui.composables

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.prinonex.key.ui.theme.black

@Composable
fun TabRow(
    containerColor: Color = Color.White,
    indicatorColor: Color = MaterialTheme.colorScheme.primary,
    shape: Shape = CircleShape,
    indicatorShape: Shape = CircleShape,
    paddingValues: PaddingValues = PaddingValues(4.dp),
    animationSpec: AnimationSpec<Dp> = tween(
        250,
        easing = FastOutSlowInEasing,
    ),
    fixedSize: Boolean = true,
    selectedTabPosition: Int = 0,
    tabItem: @Composable () -> Unit
) {
    Surface(shape = shape, color = containerColor) {
        SubcomposeLayout(modifier = Modifier
            .padding(paddingValues)
            .selectableGroup()) { constraints: Constraints ->
            // First pass only measures the tabs to find the largest width and height.
            var placeables = subcompose(SubComposeID.PRE_CALCULATE_ITEM, tabItem)
            var placeablesMeasured = placeables.map { it.measure(constraints) }
            val itemCount = placeablesMeasured.size
            // tabItem must emit at least one child, because maxOf throws on an empty list.
            val maxWidth = placeablesMeasured.maxOf { it.width }
            val maxHeight = placeablesMeasured.maxOf { it.height }
            placeables = subcompose(SubComposeID.ITEM, tabItem)
            placeablesMeasured = placeables.map {
                it.measure(
                    if (fixedSize) {
                        // In fixed mode each tab is forced to exactly maxWidth and at least
                        // maxHeight. For example, tabs 60, 90 and 75 px wide are each measured at
                        // 90, giving a 270 px row.
                        constraints.copy(
                            minWidth = maxWidth, maxWidth = maxWidth, minHeight = maxHeight
                        )
                    } else {
                        // Tabs measured with the incoming constraints keep their own sizes, so
                        // shorter tabs sit at the top, since all tabs are placed at y = 0.
                        constraints
                    }
                )
            }
            val tabPositions = placeablesMeasured.mapIndexed { index, placeable ->
                val itemWidth = if (fixedSize) {
                    maxWidth
                } else {
                    placeable.width
                }
                val left = if (fixedSize) {
                    index * maxWidth
                } else {
                    // In natural mode the left edge is the sum of the widths before this tab. For
                    // example, widths 60, 90 and 75 give lefts 0, 60 and 150.
                    placeablesMeasured.take(index).sumOf { it.width }
                }
                // Pixel values become Dp because the indicator modifier animates Dp targets.
                TabPosition(left = left.toDp(), width = itemWidth.toDp())
            }

            val rowWidth = if (fixedSize) {
                itemCount * maxWidth
            } else {
                placeablesMeasured.sumOf { it.width }
            }
            layout(rowWidth, maxHeight) {
                // The indicator is subcomposed here because it needs tabPositions first. A
                // selectedTabPosition outside 0 until itemCount makes this index lookup throw.
                val indicator = subcompose(SubComposeID.INDICATOR) {
                    Box(
                        Modifier
                            .tabIndicator(tabPositions[selectedTabPosition], animationSpec)
                            .fillMaxWidth()
                            .height(maxHeight.toDp())
                            .background(indicatorColor, indicatorShape)
                    )
                }.map { it.measure(Constraints.fixed(rowWidth, maxHeight)) }
                // The indicator is placed before the tabs so that it draws underneath them.
                indicator.forEach { it.placeRelative(x = 0, y = 0) }


                // x repeats the left-edge calculation used for tabPositions, which keeps each tab
                // aligned with its indicator.
                placeablesMeasured.forEachIndexed { index, placeable ->
                    val x = if (fixedSize) {
                        index * maxWidth
                    } else {
                        placeablesMeasured.take(index).sumOf { it.width }
                    }
                    placeable.placeRelative(x = x, y = 0)
                }
            }
        }
    }
}


fun Modifier.tabIndicator(tabPosition: TabPosition, animationSpec: AnimationSpec<Dp>): Modifier {
    return composed(
        inspectorInfo = debugInspectorInfo {
            name = "tabIndicatorOffset"
            value = tabPosition
        }
    ) {
        // animateDpAsState starts at the first target and then animates whenever the selected
        // tab's width or left changes.
        val currentTabWidth by animateDpAsState(
            targetValue = tabPosition.width, animationSpec = animationSpec
        )
        val indicatorOffset by animateDpAsState(
            targetValue = tabPosition.left, animationSpec = animationSpec
        )
        // wrapContentSize lets the box shrink inside the full-width slot and pins it to the start
        // edge. The offset then moves it to the tab's left, and width and fillMaxHeight size it to
        // cover that tab.
        fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset)
            .width(currentTabWidth)
            .fillMaxHeight()
    }
}


@Composable
fun TabTitle(title: String, index: Int, onClick: (tabIndex: Int) -> Unit) {
    // The remembered interaction source survives recomposition. Passing indication = null below
    // turns off the click ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Text(
        text = title,
        modifier = Modifier
            .wrapContentWidth(Alignment.CenterHorizontally)
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onClick(index) },
        color = black
    )
}
