package com.prinonex.key.ui.notifications.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDownward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.R
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.grayDark
import com.prinonex.key.ui.theme.white
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The BoxScope receiver lets this be called from BadgedBox's content lambda. It is used when
 * unviewed notifications exist.
 */
@Composable
internal fun BoxScope.NotificationBadgeContent(
    viewModel: NotificationCenterViewModel,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    notificationList: State<List<Notification>?>
) {
    FloatingActionButton(
        onClick = {
            viewModel.setSelectedItemNotification(true)
            coroutineScope.launch {
                // Unlike the plain arrow button, this path only resets the count. Per-notification
                // view counts are not updated here.
                scrollToLastNotificationAndResetCount(listState, viewModel, notificationList)
            }
        },
        backgroundColor = white,
    ) {
        Icon(
            imageVector = Icons.Rounded.ArrowDownward,
            contentDescription = stringResource(R.string.arrow_down_description),
            tint = grayDark
        )
    }
}
