package com.prinonex.key.ui.notifications.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel

/**
 * The body runs at most once, because firstTrying is cleared at the end. Because of &&,
 * selectedNotificationItem is read only when firstTrying is true, and it must then be non-null.
 */
internal fun scrollToFirstUncheckedNotification(
    firstUncheckedMessage: Int?,
    listState: LazyListState,
    viewModel: NotificationCenterViewModel,
    firstTrying: MutableState<Boolean>,
    selectedNotificationItem: State<Boolean?>,
    notificationList: State<List<Notification>?>,
) {
    if (firstTrying.value && selectedNotificationItem.value!!) {
        // Any value other than -1 must be non-null here.
        if (firstUncheckedMessage != -1) {
            scrollToLastItem(
                listState, firstUncheckedMessage!!
            )
        } else {
            // -1: no unchecked message, scroll to the end of the list
            scrollToLastItem(
                listState, notificationList.value!!.lastIndex
            )
        }
        viewModel.setCountViewedNotifications(0)
        notificationList.value!!.map {
            viewModel.updateViewCount(it.id)
        }
        // Cleared last, so if an earlier call throws, firstTrying stays true.
        firstTrying.value = false
    }
}
