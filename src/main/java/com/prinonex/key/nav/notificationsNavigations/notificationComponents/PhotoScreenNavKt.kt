/*
 * Registers the photo preview destination: the PhotoScreenNav route is rebuilt from the back stack
 * entry and handed whole to SetPhotoPreview.
 */
@file:JvmName("PhotoScreenNavKt")

package com.prinonex.key.nav.notificationsNavigations.notificationComponents

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.prinonex.key.ui.notifications.screens.SetPhotoPreview

fun NavGraphBuilder.navPhotoScreen(navController: NavController) {
    // Every route property is a String, so no custom navigation types are needed in typeMap.
    composable<PhotoScreenNav>(
        typeMap = emptyMap(),
        deepLinks = emptyList(),
        enterTransition = null,
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = null
    ) {
        val args = it.toRoute<PhotoScreenNav>()
        SetPhotoPreview(
            navController = navController,
            navData = args
        )
    }
}
