package com.prinonex.key.ui.notifications.screens

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.R
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.deleteSwipeToDismissBoxBackground
import com.prinonex.key.ui.theme.telegramButton
import com.prinonex.key.ui.theme.telegramRed

/**
 * Функция для отображения контента уведомления
 * */

@OptIn(ExperimentalMaterialApi::class)
class NotificationItemsIndexedContent(
    private val items: List<Notification>,
    private val firstUncheckedMessage: Int?,
    private val listState: LazyListState,
    private val viewModel: NotificationCenterViewModel,
    private val needShowSelector: State<Boolean>,
    private val isNeedShowConfirmationDialog: MutableState<Boolean>,
    private val navController: NavController,
    private val listOfNotificationIds: MutableList<Int>,
    private val switchState: State<Map<Int, Boolean>>,
    private val notificationList: State<List<Notification>>,
    private val selectAll: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val notification = items[index]

        if (firstUncheckedMessage != null && index == firstUncheckedMessage) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 10.dp)
                    .border(
                        1.dp,
                        telegramButton,
                        RoundedCornerShape(12.dp),
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = stringResource(R.string.new_notification),
                    color = telegramButton,
                )
            }
        }

        if (listState.isEditTagItemFullyVisible(listState.firstVisibleItemIndex)) {
            if (!notification.viewed && notification.type != "warning") {
                viewModel.setNewNotificationToList(notification.id.toString())
            }
        }
        viewModel.updateViewCount(notification.id)

        val dismissState = rememberDismissState(
            initialValue = DismissValue.Default,
            confirmStateChange = { dir ->
                if (dir == DismissValue.DismissedToStart) {
                    viewModel.setNotificationList(
                        notification.id.toString(), false,
                    )
                    isNeedShowConfirmationDialog.value = true
                }

                return@rememberDismissState dir == DismissValue.DismissedToStart && !needShowSelector.value
            },
        )

        SwipeToDismiss(
            state = dismissState,
            background = {
                val color by animateColorAsState(
                    when (dismissState.targetValue) {
                        DismissValue.Default -> deleteSwipeToDismissBoxBackground
                        DismissValue.DismissedToStart -> telegramRed
                        DismissValue.DismissedToEnd -> deleteSwipeToDismissBoxBackground
                    },
                )

                Column(
                    modifier = Modifier
                        .background(color = color)
                        .fillMaxSize()
                        .padding(horizontal = 13.dp)
                        .clip(RoundedCornerShape(12.dp)),
                    horizontalAlignment = Alignment.End,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Delete,
                        contentDescription = stringResource(R.string.menu_delete),
                        tint = Color.White,
                        modifier = Modifier.padding(12.dp),
                    )
                }
            },
            dismissThresholds = { FractionalThreshold(0.2f) },
            directions = setOf(DismissDirection.EndToStart),
            dismissContent = {
                NotificationItem(
                    item = notification,
                    notification = notification,
                    viewModel = viewModel,
                    navController = navController,
                    listOfNotificationIds = listOfNotificationIds,
                    switchState = switchState,
                    notificationList = notificationList.value,
                    selectAll = selectAll,
                )
            },
        )
    }
}
