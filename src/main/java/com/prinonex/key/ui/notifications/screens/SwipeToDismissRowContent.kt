/*
 * Draws one notification's card in a swipeable row and keeps selection in step. Toggling the
 * card's switch updates a shared id list and the view model's switch map. Each composition also
 * recomputes the select-all flag that SelectAllButtonText reads.
 */
package com.prinonex.key.ui.notifications.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.ui.notifications.elements.SetCards
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import timber.log.Timber

class SwipeToDismissRowContent(
    private val item: Notification,
    private val viewModel: NotificationCenterViewModel,
    private val navController: NavController,
    private val listOfNotificationIds: MutableList<Int>,
    private val switchStateDelegate: State<Map<Int, Boolean>>,
    private val notificationListDelegate: State<List<Notification>>,
    private val selectAllDelegate: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(p1: RowScope) {
        val notification = item
        val swipeAble = viewModel
        // Ids missing from the switch map count as unchecked.
        val isChecked = switchStateDelegate.value?.get(item.id) ?: false
        // The id is added only if absent and removed only if present, so each id appears at most
        // once. The view model's switch state is set either way.
        SetCards(notification, swipeAble, navController, { checked ->
            if (checked && !listOfNotificationIds.toMutableList().contains(item.id)) {
                listOfNotificationIds.add(item.id)
            } else if (!checked && listOfNotificationIds.contains(item.id)) {
                listOfNotificationIds.remove(item.id)
            }
            viewModel.setSwitchState(item.id, checked)
        }, isChecked)

        Timber.e(listOfNotificationIds.toMutableList().toString())
        // Example: 2 of 5 selected gives true and the label offers choosing all; 5 of 5 gives
        // false.
        selectAllDelegate.value =
            listOfNotificationIds.size != notificationListDelegate.value!!.size
    }
}
