/*
 * Renders the notification center screen. It observes the view model's LiveData for notifications,
 * the selected item, the selector and switch state, and the unread count, and passes them with
 * locally remembered flags into NotificationContent inside a full-screen surface. A
 * lifecycle-bound collector turns view model events into the loading and error flags. Depending on
 * those flags, a spinner overlay and a delete confirmation dialog are drawn on top. Two helpers
 * check whether a list item fully fits the viewport and scroll to an item.
 */
package com.prinonex.key.ui.notifications.screens

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.ui.SpinningProgressIndicator
import com.prinonex.key.ui.notifications.ConfirmationDelete
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.background
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun NotificationView(
    viewModel: NotificationCenterViewModel,
    navController: NavController,
    activity: Activity
) {

    // Without an initial value this state holds null until the LiveData first emits.
    val notificationListState = viewModel.collectedNotifications.observeAsState()

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    val isNeedShowIndicator = remember { mutableStateOf(false) }

    val selectedItem by viewModel.selectedItemNotification.observeAsState()
    val needShowErrorMessage = remember { mutableStateOf(false) }
    val needShowSelector by viewModel.needShowSelector.observeAsState(initial = false)

    // A plain ArrayList survives recompositions through remember, but adding or removing items
    // does not itself trigger recomposition.
    val selectedItems = remember { ArrayList<Notification>() }

    val isNeedShowConfirmationDialog = remember { mutableStateOf(false) }
    val needDeleteNotifications = remember { mutableStateOf(false) }
    val notificationToDelete = viewModel.notificationToDelete.observeAsState()
    val switchStateValue = viewModel.switchState.observeAsState()
    val showSwitch = remember { mutableStateOf(true) }

    val nonViewedNotifications = viewModel.nonViewedNotifications
    val nonViewedCount = nonViewedNotifications.observeAsState(initial = 0)

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner and viewModel, so the effect restarts only if either changes.
    LaunchedEffect(lifecycleOwner, viewModel) {
        // Collection runs only while the lifecycle is at least STARTED. It is cancelled on stop
        // and started again on return, so events are not handled while the screen is in the
        // background.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.event.collect(NotificationEventCollector(isNeedShowIndicator, needShowErrorMessage))
        }
    }

    // Reset the selection when the selector is hidden
    if (!needShowSelector) {
        // This block runs on every composition while the selector is hidden. Each recomposition in
        // that state clears the selection again, resets the switch map and shows the switch.
        selectedItems.clear()
        viewModel.setSwitchToEmptyMap()
        showSwitch.value = true
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = background
    ) {
        NotificationContent(
            activity = activity,
            needShowSelector = needShowSelector,
            viewModel = viewModel,
            listState = listState,
            notificationListState = notificationListState,
            nonViewedCount = nonViewedCount,
            coroutineScope = coroutineScope,
            selectedItem = selectedItem,
            isNeedShowConfirmationDialog = isNeedShowConfirmationDialog,
            navController = navController,
            selectedItems = selectedItems,
            switchStateValue = switchStateValue.value,
            showSwitch = showSwitch,
            needShowErrorMessage = needShowErrorMessage
        )
    }

    // Declared after the Surface, so the spinner is drawn over the content while the flag is set.
    if (isNeedShowIndicator.value) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                SpinningProgressIndicator()
            }
        }
    }

    if (isNeedShowConfirmationDialog.value) {
        ConfirmationDelete(
            {
                // Dismissing clears the pending target so a later dialog cannot act on a stale
                // notification.
                isNeedShowConfirmationDialog.value = false
                needDeleteNotifications.value = false
                viewModel.notificationToDelete.value = null
            },
            {
                // The notification to delete must be set before the dialog opens, because the
                // non-null assertion throws if it is null.
                viewModel.deleteNotification(listOf(notificationToDelete.value!!))
                viewModel.notificationToDelete.value = null
                needDeleteNotifications.value = true
                isNeedShowConfirmationDialog.value = false
            }
        )
    }
}


/**
 * Returns true only when the item with this index is in the visible list, its top is at or below
 * the viewport start, and its full height fits before the viewport end. For example, with a
 * viewport of 0 to 1000, an item at offset 900 with size 150 leaves 100 < 150, so the result is
 * false. Items that are not visible give false.
 */
fun isEditTagItemFullyVisible(lazyListState: LazyListState, editTagItemIndex: Int): Boolean {
    val visibleItem = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull {
        it.index == editTagItemIndex
    }
    return visibleItem?.let {
        val viewPortHeight = lazyListState.layoutInfo.viewportEndOffset - it.offset
        viewPortHeight >= it.size && it.offset >= lazyListState.layoutInfo.viewportStartOffset
    } ?: false
}

fun scrollToLastItem(lazyListState: LazyListState, editTagItemIndex: Int) {
    // Skips scrolling until the list has laid out at least one visible item.
    if (lazyListState.layoutInfo.visibleItemsInfo.isNotEmpty()) {
        // The scroll runs in a new main-thread scope that is not tied to the composition, so
        // leaving the screen does not cancel it.
        CoroutineScope(Dispatchers.Main).launch {
            lazyListState.scrollToItem(editTagItemIndex)
        }
    }
}
