/*
 * Draws the layer behind a swipeable notification row: a delete icon at the row's trailing edge
 * whose tint and size animate with the dismiss state's target value. It runs inside the given lazy
 * item scope so that the layer also animates its placement.
 */
package com.prinonex.key.ui.notifications.screens

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.white

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
class SwipeToDismissBackground(
    private val swipeDismissState: DismissState, private val itemScope: LazyItemScope
) {

    @Composable
    operator fun invoke(p1: RowScope) {
        val boxColor = when (swipeDismissState.targetValue) {
            DismissValue.Default -> background
            else -> background
        }
        val boxColorAnimationState = animateColorAsState(boxColor, label = "")
        // The icon shares the background colour while the target is Default, which hides it until
        // a swipe targets a dismissed value; then it fades to white.
        val iconTint = when (swipeDismissState.targetValue) {
            DismissValue.Default -> background
            else -> white
        }
        val iconTintAnimationState = animateColorAsState(iconTint, label = "")
        // Example: at rest the icon is drawn at 0.45 scale; once the target leaves Default it
        // grows to full size 1.
        val iconScale = animateFloatAsState(
            if (swipeDismissState.targetValue == DismissValue.Default) 0.45f else 1f,
            label = ""
        )

        // animateItemPlacement is a LazyItemScope extension, so the stored item scope is needed as
        // receiver and this layer only works inside a lazy list item.
        with(itemScope) {
            val modifier = Modifier
                .fillMaxSize()
                .animateItemPlacement()
                .background(boxColorAnimationState.value)

            // CenterEnd puts the icon at the trailing edge, the side an end-to-start swipe
            // uncovers.
            Box(
                modifier = modifier,
                contentAlignment = Alignment.CenterEnd
            ) {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = "Delete Icon",
                    modifier = Modifier.scale(iconScale.value),
                    tint = iconTintAnimationState.value
                )
            }
        }
    }
}
