package com.prinonex.key.ui.notifications.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel

/**
 * Requires a non-null list, because the !! throws otherwise. It scrolls first and then zeroes the
 * unviewed count.
 */
internal fun scrollToLastNotificationAndResetCount(
    listState: LazyListState,
    viewModel: NotificationCenterViewModel,
    notificationList: State<List<Notification>?>
) {
    scrollToLastItem(
        listState, notificationList.value!!.lastIndex
    )
    viewModel.setCountViewedNotifications(0)
}
