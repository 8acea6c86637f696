/*
 * Draws the preferences screen's top app bar: a back button, a centred title, an order-mode toggle
 * and a notifications icon with an unread badge. Several flows from KeyAndBroadcastViewModel are
 * read as Compose state, and clicks write back through its setters. While isReorderKey is true,
 * clicking back or notifications opens a confirmation dialog instead of acting. Either dialog
 * button clears order mode, the reorder flag and the dialog flag, and the positive one also calls
 * saveOrder. If the notifications icon opened the dialog, either button then starts
 * NotificationCenter.
 */
package com.prinonex.key.nav.elementsNavigations.topBars

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.prinonex.key.R
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.lists.viewModels.KeyAndBroadcastViewModel
import com.prinonex.key.ui.notifications.NotificationCenter
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.white
import kotlinx.coroutines.delay

@Composable
fun PreferencesTopBar(navController: NavController, viewModel: KeyAndBroadcastViewModel) {
    val context: Context = LocalContext.current
    // Records that the dialog was opened from the notifications icon, so that either dialog button
    // can then launch NotificationCenter. It is remembered local state, not held in the view
    // model.
    var isNotificationsPressed by remember { mutableStateOf(false) }
    // The initial values apply until each flow first emits, so with 0 the badge stays hidden until
    // a real count arrives.
    val nonViewedNotifications = viewModel.nonViewedNotifications.collectAsState(initial = 0)
    // When true, back and notification clicks are routed to the confirmation dialog instead of
    // acting directly.
    val isReorderKey = viewModel.isReorderKey.collectAsState(initial = false)
    val showDialog: State<Boolean> = viewModel.isDialogShow.collectAsState(initial = false)
    val isOrderModeOn = viewModel.isOrderMode.collectAsState(initial = false)
    // Starts false, so the back button is disabled until the effect below turns it on.
    val buttonEnable = remember { mutableStateOf(false) }
    // Rebuilt on every recomposition; the same intent is used by both notification icons and both
    // dialog callbacks.
    val intentNotification = Intent(context, NotificationCenter::class.java)

    // For example, a count of 3 gives true and the icon is wrapped in a BadgedBox; a count of 0
    // gives the plain icon.
    val isBadge: Boolean = nonViewedNotifications.value > 0

    // The back button becomes enabled only after a short delay
    LaunchedEffect(Unit) {
        // Keying the effect on Unit starts it once, when the bar enters composition, so
        // recompositions do not restart the delay.
        delay(300)
        buttonEnable.value = true
    }

    // Only the horizontal and top system-bar insets are applied, so the bar clears the status bar
    // and side cutouts without gaining bottom padding.
    val currentContentPadding = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top).asPaddingValues()

    TopAppBar(
        modifier = Modifier
            .fillMaxWidth(),
        backgroundColor = background,
        contentPadding = currentContentPadding
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 10.dp,
                    top = 0.dp,
                    end = 10.dp,
                    bottom = 0.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                modifier = Modifier.wrapContentWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The click flips buttonEnable, and because the button is enabled only while that
                // value is true, it becomes disabled after one press. After a popBackStack it
                // stays disabled. In the dialog path it stays disabled until a dialog button sets
                // it back to true.
                IconButton(
                    onClick = {
                        buttonEnable.value = !buttonEnable.value
                        if (isReorderKey.value) {
                            // The dialog flag lives in the view model, so showDialog, collected
                            // above, drives the dialog block at the end of this function.
                            viewModel.setDialogShow(true)
                        } else {
                            navController.popBackStack()
                        }
                    },
                    enabled = buttonEnable.value
                ) {
                    Icon(
                        modifier = Modifier.padding(start = 10.dp),
                        painter = painterResource(R.drawable.ic_arrow_left),
                        contentDescription = "back",
                        tint = white
                    )
                }
            }
            Spacer(Modifier.width(20.dp))
            // weight(1f) gives the title all the width left between the two side rows, which is
            // what lets the one-line ellipsis take effect.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(R.string.preferences),
                    style = DarkTypography.h2,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            Row(
                modifier = Modifier.wrapContentWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {

                // Out of order mode, the icon enters order mode; in order mode, it is replaced by
                // a save icon.
                if (!isOrderModeOn.value) {
                    Icon(
                        painter = painterResource(R.drawable.arrow_up_arrow_down),
                        contentDescription = "Order mode",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                viewModel.setOrderMode(true)
                            },
                        tint = white

                    )
                } else {
                    Icon(
                        painter = painterResource(R.drawable.ic_save_25),
                        contentDescription = "Save",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                // Saving from the bar clears both flags and calls saveOrder
                                // without asking, unlike the dialog path.
                                viewModel.setOrderMode(false)
                                viewModel.setReorderKey(false)
                                viewModel.saveOrder()
                            },
                        tint = white
                    )
                }

                Spacer(Modifier.width(12.dp))

                // Both branches draw the same clickable notifications icon; only the BadgedBox
                // wrapper differs.
                if (isBadge) {
                    BadgedBox(badge = {
                        Badge()
                    }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_baseline_notifications_24),
                            contentDescription = "notifications",
                            modifier = Modifier
                                .size(24.dp)
                                .clickable {
                                    // With a reorder pending, opening notifications is deferred:
                                    // the flag makes the dialog start NotificationCenter once the
                                    // user answers.
                                    if (isReorderKey.value) {
                                        viewModel.setDialogShow(true)
                                        isNotificationsPressed = true

                                    } else {
                                        context.startActivity(intentNotification)
                                    }
                                },
                            tint = white
                        )
                    }
                } else {
                    Icon(
                        painter = painterResource(R.drawable.ic_baseline_notifications_24),
                        contentDescription = "notifications",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                if (isReorderKey.value) {
                                    viewModel.setDialogShow(true)
                                    isNotificationsPressed = true

                                } else {
                                    context.startActivity(intentNotification)
                                }
                            },
                        tint = white
                    )
                }

            }

        }
    }
    // Shown whenever the view model's dialog flag is true, whether back or notifications set it.
    if (showDialog.value) {
        val title = stringResource(R.string.title_dialog)
        val message = stringResource(R.string.title_message)
        val yes = stringResource(R.string.yes)
        val cancel = stringResource(R.string.cancel_button)

        // Both callbacks re-enable the back button and clear the dialog, order-mode and reorder
        // flags; only the positive one calls saveOrder first. Neither pops the back stack, so a
        // back press stopped by the dialog does not navigate, and back must be pressed again.
        UniversalDialog(
            message = message,
            nameNegativeButton = cancel,
            namePositiveButton = yes,
            title = title,
            quantityButton = 2,
            onNegativeClick = {
                buttonEnable.value = true
                viewModel.setDialogShow(false)
                viewModel.setOrderMode(false)
                viewModel.setReorderKey(false)
                if (isNotificationsPressed) {
                    // Clearing the flag before launching means a later dialog opened from the back
                    // button will not also open notifications.
                    isNotificationsPressed = false
                    context.startActivity(intentNotification)
                }
            },
            onPositiveClick = {
                buttonEnable.value = true
                viewModel.saveOrder()
                viewModel.setOrderMode(false)
                viewModel.setDialogShow(false)
                viewModel.setReorderKey(false)
                if (isNotificationsPressed) {
                    isNotificationsPressed = false
                    context.startActivity(intentNotification)
                }
            }
        )
    }
}

/**
 * Renders the bar on a landscape phone spec with a real view model obtained through Hilt and a
 * fresh NavController.
 */
@Preview(showBackground = true, device = "id:smartphone_normal_land")
@Composable
private fun PreferencesTopBarPreview() {
    val navController = rememberNavController()
    val viewModel = hiltViewModel<KeyAndBroadcastViewModel>()
    PreferencesTopBar(navController, viewModel)
}
