package com.prinonex.key.ui.notifications.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel

/**
 * Same as scrollToLastNotificationAndResetCount, but it also reports every notification in the
 * list as viewed by id.
 */
internal fun markNotificationsViewed(
    listState: LazyListState,
    viewModel: NotificationCenterViewModel,
    notificationList: State<List<Notification>?>
) {
    scrollToLastItem(
        listState, notificationList.value!!.lastIndex
    )
    viewModel.setCountViewedNotifications(0)
    // map is used only for its side effect and its result is discarded. There is one update call
    // per list entry.
    notificationList.value!!.map {
        viewModel.updateViewCount(it.id)
    }
}
