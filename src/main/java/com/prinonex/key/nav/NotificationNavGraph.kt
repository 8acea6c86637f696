/*
 * Hosts the notification screens in their own NavHost, starting on the notifications view and
 * adding player, PDF and photo destinations that share one local controller.
 */
package com.prinonex.key.nav

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import com.prinonex.key.nav.notificationsNavigations.NotificationsViewNav
import com.prinonex.key.nav.notificationsNavigations.navNotificationsView
import com.prinonex.key.nav.notificationsNavigations.notificationComponents.navPdfScreen
import com.prinonex.key.nav.notificationsNavigations.notificationComponents.navPhotoScreen
import com.prinonex.key.nav.notificationsNavigations.notificationComponents.navPlayerScreen
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel

@Composable
fun NotificationNavGraph(
    viewModel: NotificationCenterViewModel,
    activity: Activity
) {
    // rememberNavController keeps the same controller across recompositions, and because it is
    // created here, this back stack is separate from any controller passed to the main graph.
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = NotificationsViewNav) {
        // Only the notifications view gets the view model and the activity; the other three
        // destinations receive just the controller.
        navNotificationsView(navController, viewModel, activity)
        navPlayerScreen(navController)
        navPdfScreen(navController)
        navPhotoScreen(navController)
    }
}
