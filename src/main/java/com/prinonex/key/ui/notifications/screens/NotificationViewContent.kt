/*
 * Builds the notification center screen as a Material 3 Scaffold that fills the screen inside the
 * system bar padding. The class has no logic of its own and only passes its state and
 * collaborators to three parts. The top bar gets the activity, the selector flag and the view
 * model. The floating action area gets the list state, the notification list, the unviewed count
 * and the coroutine scope. The body gets the Scaffold's padding plus everything needed to draw and
 * edit the items.
 */
package com.prinonex.key.ui.notifications.screens

import android.app.Activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.background

import kotlinx.coroutines.CoroutineScope

/**
 * Mutable values such as isNeedShowConfirmationDialog, listOfNotificationIds, selectAll and
 * needShowErrorMessage are passed as the same objects to the children, so a child's writes are
 * seen by the creator of this class.
 */
class NotificationViewContent(
    private val activity: Activity,
    private val needShowSelector: State<Boolean>,
    private val viewModel: NotificationCenterViewModel,
    private val listState: LazyListState,
    private val notificationList: State<List<Notification>>,
    private val nonViewedNotifications: State<Int>,
    private val coroutineScope: CoroutineScope,
    private val selectedNotificationItem: State<Boolean>,
    private val isNeedShowConfirmationDialog: MutableState<Boolean>,
    private val navController: NavController,
    private val listOfNotificationIds: MutableList<Int>,
    private val switchState: State<Map<Int, Boolean>>,
    private val selectAll: MutableState<Boolean>,
    private val needShowErrorMessage: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        // The bottom bar slot is an empty lambda and takes no space; NotificationItems receives
        // the padding the Scaffold computes for its bars.
        Scaffold(
            topBar = { NotificationTopBarContent(activity, needShowSelector, viewModel) },
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            bottomBar = {},
            floatingActionButton = {
                NotificationActions(
                    listState, notificationList, nonViewedNotifications, viewModel, coroutineScope,
                )
            },
            containerColor = background,
            content = { paddingValues ->
                NotificationItems(
                    paddingValues,
                    listState,
                    notificationList,
                    needShowSelector,
                    coroutineScope,
                    viewModel,
                    selectedNotificationItem,
                    isNeedShowConfirmationDialog,
                    navController,
                    listOfNotificationIds,
                    switchState,
                    selectAll,
                    needShowErrorMessage,
                )
            },
        )
    }
}
