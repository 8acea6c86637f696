/*
 * Handles a proposed swipe state for one notification row. An end-to-start swipe while the
 * selector is hidden opens a delete confirmation and records the notification to delete.
 */
package com.prinonex.key.ui.notifications.screens

import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel

@OptIn(ExperimentalMaterialApi::class)
class SwipeDismissCallback(
    private val viewModel: NotificationCenterViewModel,
    private val item: Notification,
    private val needShowSelectorDelegate: State<Boolean>,
    private val isNeedShowConfirmationDialogDelegate: MutableState<Boolean>
) : (DismissValue) -> Boolean {

    override fun invoke(value: DismissValue): Boolean {
        // Start-to-end swipes, and any swipe while the selector is shown, change nothing.
        if (value == DismissValue.DismissedToStart && !needShowSelectorDelegate.value) {
            isNeedShowConfirmationDialogDelegate.value = true
            viewModel.notificationToDelete.value = item
        }
        // The result is false for every value; only the flags set above record the request.
        return false
    }
}
