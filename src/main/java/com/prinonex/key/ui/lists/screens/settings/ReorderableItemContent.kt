/*
 * Renders one row of the mixed key-and-broadcast list by position. It reads the GeneralList at
 * that index and picks the key or broadcast view. While isOrderMode is true, it wraps that view in
 * a ReorderableItem tied to the shared ReorderableLazyListState, so the row can be dragged. The
 * dragging flag from ReorderableItem becomes the view's enabled value through KeyItemContent or
 * BroadcastItemContent. isOrderMode is a State read during composition, so toggling it recomposes
 * each row between the plain and reorderable forms.
 */
package com.prinonex.key.ui.lists.screens.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.prinonex.key.ui.lists.viewModels.KeyAndBroadcastViewModel
import java.io.File
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState

// Lazy list item, reorderable while in order mode
internal class ReorderableItemContent(
    private val items: List<GeneralList>,
    private val state: ReorderableLazyListState,
    private val optionsFile: Map<String, File?>,
    private val viewModel: KeyAndBroadcastViewModel,
    private val navController: NavController,
    private val onClickItem: MutableState<Boolean>,
    private val isOrderMode: State<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or this lookup throws.
        val item = items[index]
        // These are copied into locals so the null checks below smart-cast them for the plain
        // views.
        val keyItem = item.keyItem
        val broadcastItem = item.broadcastItem
        // A keyItem wins when both are set, and a row with neither renders nothing.
        if (keyItem != null) {
            // Key item
            if (isOrderMode.value) {
                // The row is keyed by item.index, the item's own field, not the list position
                // passed in.
                scope.ReorderableItem(state, item.index) { keyItemIsDragging ->
                    KeyItemContent(
                        item = item,
                        optionsFile = optionsFile,
                        viewModel = viewModel,
                        navController = navController,
                        onClickItem = onClickItem
                    ).invoke(this, keyItemIsDragging)
                }
            } else {
                KeyItemView(
                    key = keyItem,
                    optionsFile = optionsFile,
                    viewModel = viewModel,
                    navController = navController,
                    onClickItem = onClickItem
                )
            }
        } else if (broadcastItem != null) {
            // Broadcast item
            if (isOrderMode.value) {
                scope.ReorderableItem(state, item.index) { broadcastItemIsDragging ->
                    BroadcastItemContent(
                        item = item,
                        viewModel = viewModel,
                        navController = navController,
                        onClickItem = onClickItem
                    ).invoke(this, broadcastItemIsDragging)
                }
            } else {
                BroadcastItemView(
                    broadcast = broadcastItem,
                    viewModel = viewModel,
                    navController = navController,
                    onClickItem = onClickItem
                )
            }
        }
    }
}
