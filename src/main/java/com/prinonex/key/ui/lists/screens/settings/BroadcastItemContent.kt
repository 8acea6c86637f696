package com.prinonex.key.ui.lists.screens.settings

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.prinonex.key.ui.lists.viewModels.KeyAndBroadcastViewModel

// Broadcast list item
internal class BroadcastItemContent(
    private val item: GeneralList,
    private val viewModel: KeyAndBroadcastViewModel,
    private val navController: NavController,
    private val onClickItem: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: BoxScope, isDragging: Boolean) {
        // scope is unused. This takes no optionsFile, unlike the key item, and is built only once
        // broadcastItem is non-null, so the !! does not throw.
        BroadcastItemView(
            broadcast = item.broadcastItem!!,
            enabled = isDragging,
            viewModel = viewModel,
            navController = navController,
            onClickItem = onClickItem
        )
    }
}
