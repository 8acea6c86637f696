/*
 * Animates the lazy list by twice the given pixel distance, first switching to the main
 * dispatcher; a negative height scrolls backward.
 */
package com.prinonex.key.ui.keyIssue

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun scrollByTwiceHeight(listState: LazyListState, height: Float) {
    withContext(Dispatchers.Main) {
        listState.animateScrollBy(2f * height)
    }
}
