package com.prinonex.key.ui.notifications.screens

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.topBars.NotificationTopBar
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel

@Composable
internal fun NotificationTopBarContent(
    activity: Activity,
    needShowSelector: State<Boolean>,
    viewModel: NotificationCenterViewModel
) {
    // The label follows the selector state: "choose" while it is hidden, "cancel" while it is
    // shown.
    val chooseText = stringResource(
        if (!needShowSelector.value) R.string.choose_button
        else R.string.cancel_button
    )
    val notificationTitle = stringResource(R.string.notification_title)
    NotificationTopBar(
        activity, notificationTitle, chooseText
    ) {
        // Tapping flips the current value, so the same button both opens and closes the selector.
        viewModel.showNotificationSelector(!needShowSelector.value)
    }
}
