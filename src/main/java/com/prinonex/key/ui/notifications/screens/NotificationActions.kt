package com.prinonex.key.ui.notifications.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDownward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.R
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.grayDark
import com.prinonex.key.ui.theme.white
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows a floating arrow only when the list is non-empty and its last item is not fully visible.
 * Otherwise nothing renders.
 */
@Composable
internal fun NotificationActions(
    listState: LazyListState,
    notificationList: State<List<Notification>?>,
    nonViewedNotifications: State<Int>,
    viewModel: NotificationCenterViewModel,
    coroutineScope: CoroutineScope,
) {
    // This check also makes the !! on the next line safe, so lastIndex is at least 0 there.
    if (!notificationList.value.isNullOrEmpty()) {
        if (!isEditTagItemFullyVisible(listState, notificationList.value!!.lastIndex)) {
            // if count of the nonviewed Notifications not equals 0 then show BadgedBox
            if (nonViewedNotifications.value != 0) {
                BadgedBox(
                    badge = { Badge() }
                ) {
                    NotificationBadgeContent(viewModel, coroutineScope, listState, notificationList)
                }
            }
            // if count of the nonviewed Notifications equals 0 then show ScrollToBottom
            else {
                // This plain arrow gets 20dp of padding. NotificationBadgeContent applies no
                // modifier of its own.
                FloatingActionButton(
                    onClick = {
                        viewModel.setSelectedItemNotification(true)
                        coroutineScope.launch {
                            // Unlike the badged button, this also marks each notification as
                            // viewed, not just the count.
                            markNotificationsViewed(listState, viewModel, notificationList)
                        }
                    },
                    modifier = Modifier.padding(20.dp),
                    backgroundColor = white,
                ) {
                    Icon(
                        imageVector = Icons.Rounded.ArrowDownward,
                        contentDescription = stringResource(R.string.arrow_down_description),
                        tint = grayDark
                    )
                }
            }
        }
    }
}
