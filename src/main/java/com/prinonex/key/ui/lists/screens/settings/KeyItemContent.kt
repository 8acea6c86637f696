package com.prinonex.key.ui.lists.screens.settings

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.prinonex.key.ui.lists.viewModels.KeyAndBroadcastViewModel
import java.io.File

// Key list item
internal class KeyItemContent(
    private val item: GeneralList,
    private val optionsFile: Map<String, File?>,
    private val viewModel: KeyAndBroadcastViewModel,
    private val navController: NavController,
    private val onClickItem: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: BoxScope, isDragging: Boolean) {
        // scope is unused. ReorderableItemContent builds this only after checking that keyItem is
        // non-null, so the !! on item.keyItem does not throw.
        KeyItemView(
            key = item.keyItem!!,
            optionsFile = optionsFile,
            enabled = isDragging,
            viewModel = viewModel,
            navController = navController,
            onClickItem = onClickItem
        )
    }
}
