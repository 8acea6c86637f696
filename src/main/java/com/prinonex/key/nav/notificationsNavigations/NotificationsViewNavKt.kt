/*
 * Adds the notification screen to a navigation graph: this NavGraphBuilder extension registers a
 * destination keyed by NotificationsViewNav that shows NotificationView with the caller's view
 * model, controller and activity.
 */
@file:JvmName("NotificationsViewNavKt")

package com.prinonex.key.nav.notificationsNavigations

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.prinonex.key.ui.notifications.screens.NotificationView
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel

fun NavGraphBuilder.navNotificationsView(
    navController: NavController,
    viewModel: NotificationCenterViewModel,
    activity: Activity
) {
    // Each composition of this destination reuses the view model instance passed in here, not one
    // scoped to the back stack entry.
    composable<NotificationsViewNav> {
        NotificationView(
            viewModel = viewModel,
            navController = navController,
            activity = activity
        )
    }
}
