/*
 * Draws one notification list entry chosen by index, as an invokable class that holds the screen's
 * shared state. A call with a LazyItemScope and an index may first draw a bordered "new
 * notification" banner, then reports the notification to the view model, and last wraps the entry
 * in a swipe-to-dismiss container. SwipeDismissCallback decides whether a swipe is accepted.
 * SwipeToDismissRowContent and SwipeToDismissBackground build the row and its background, and the
 * row gets the shared id list, switch map and select-all flag, so its changes reach the screen.
 */
package com.prinonex.key.ui.notifications.screens

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.R
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.telegramButton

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

    /**
     * Must run inside composition, because it remembers dismiss state and needs the lazy item
     * scope for the swipe background.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, or this throws before anything is drawn.
        val notification = items[index]

        // The banner appears above only the entry whose index equals firstUncheckedMessage: a
        // value of 3 puts it above the fourth entry, and null shows none.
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

        // An unviewed notification goes to the view model's new-notification list only while
        // isEditTagItemFullyVisible reports this index for listState, and type "warning" is
        // skipped; the id is passed as a string.
        if (isEditTagItemFullyVisible(listState, index)) {
            if (!notification.viewed && notification.type != "warning") {
                viewModel.setNewNotificationToList(notification.id.toString())
            }
        }
        // Runs on every composition of this entry, with none of the checks above.
        viewModel.updateViewCount(notification.id)

        // The swipe state starts undismissed and survives recomposition; every proposed change is
        // passed to SwipeDismissCallback, whose answer decides whether the state moves.
        val dismissState = rememberDismissState(
            initialValue = DismissValue.Default,
            confirmStateChange = SwipeDismissCallback(
                viewModel, notification, needShowSelector, isNeedShowConfirmationDialog,
            ),
        )

        // Only end-to-start swipes are enabled, with FractionalDismissThreshold as the threshold.
        SwipeToDismiss(
            state = dismissState,
            background = { SwipeToDismissBackground(dismissState, scope)(this) },
            dismissThresholds = FractionalDismissThreshold,
            directions = setOf(DismissDirection.EndToStart),
            dismissContent = {
                SwipeToDismissRowContent(
                    item = notification,
                    viewModel = viewModel,
                    navController = navController,
                    listOfNotificationIds = listOfNotificationIds,
                    switchStateDelegate = switchState,
                    notificationListDelegate = notificationList,
                    selectAllDelegate = selectAll,
                )(this)
            },
        )
    }
}
