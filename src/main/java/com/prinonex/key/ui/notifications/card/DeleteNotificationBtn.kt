package com.prinonex.key.ui.notifications.card

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.R
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel

/**
 * The photo card's delete button: a tap deletes this notification (and its cached photo) through
 * the view model. byteArrayCodeMp is the decoded intercom code the card hands over; the delete does
 * not need it.
 */
@Composable
fun DeleteNotificationBtn(
    byteArrayCodeMp: ByteArray,
    notificationCenterViewModel: NotificationCenterViewModel,
    notification: Notification,
) {
    IconButton(onClick = { notificationCenterViewModel.deleteNotification(listOf(notification)) }) {
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = stringResource(R.string.menu_delete),
            tint = MaterialTheme.colors.secondary,
        )
    }
}
