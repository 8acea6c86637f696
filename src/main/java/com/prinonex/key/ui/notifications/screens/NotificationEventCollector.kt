package com.prinonex.key.ui.notifications.screens

import androidx.compose.runtime.MutableState
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel.NotificationEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mirrors view-model events into Compose state so the screen recomposes. Each event writes exactly
 * one of the two flags.
 */
internal class NotificationEventCollector(
    private val isNeedShowIndicator: MutableState<Boolean>,
    private val needShowErrorMessage: MutableState<Boolean>
) : FlowCollector<NotificationEvent> {
    override suspend fun emit(value: NotificationEvent) {
        when (value) {
            is NotificationEvent.NeedShowCircularProgressIndicator -> {
                isNeedShowIndicator.value = value.value
            }
            is NotificationEvent.NeedShowErrorMessage -> {
                // This collector only ever sets the error flag to true and never clears it.
                needShowErrorMessage.value = true
            }
        }
    }
}
