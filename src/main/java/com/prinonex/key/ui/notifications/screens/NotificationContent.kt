package com.prinonex.key.ui.notifications.screens

import android.app.Activity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The notification centre's scaffold (NotificationViewContent) fed from NotificationView's values.
 * The ids picked by the selector are kept here and dropped whenever the selector is hidden; the
 * selected notifications are those ids' entries in the list, so NotificationView's per-composition
 * selectedItems copy is not read. showSwitch is the select-all flag.
 */
@Composable
fun NotificationContent(
    activity: Activity,
    needShowSelector: Boolean,
    viewModel: NotificationCenterViewModel,
    listState: LazyListState,
    notificationListState: State<List<Notification>?>,
    nonViewedCount: State<Int>,
    coroutineScope: CoroutineScope,
    selectedItem: Boolean?,
    isNeedShowConfirmationDialog: MutableState<Boolean>,
    navController: NavController,
    selectedItems: MutableList<Notification>,
    switchStateValue: Map<Int, Boolean>?,
    showSwitch: MutableState<Boolean>,
    needShowErrorMessage: MutableState<Boolean>,
) {
    val listOfNotificationIds = remember { mutableListOf<Int>() }
    if (!needShowSelector) listOfNotificationIds.clear()
    val notificationList = notificationListState.value ?: emptyList()

    NotificationViewContent(
        activity = activity,
        needShowSelector = rememberUpdatedState(needShowSelector),
        viewModel = viewModel,
        listState = listState,
        notificationList = rememberUpdatedState(notificationList),
        nonViewedNotifications = nonViewedCount,
        coroutineScope = coroutineScope,
        selectedNotificationItem = rememberUpdatedState(selectedItem == true),
        isNeedShowConfirmationDialog = isNeedShowConfirmationDialog,
        navController = navController,
        listOfNotificationIds = listOfNotificationIds,
        switchState = rememberUpdatedState(switchStateValue ?: emptyMap()),
        selectAll = showSwitch,
        needShowErrorMessage = needShowErrorMessage,
    )()
}
