/*
 * Registers the PDF destination: on navigation to PdfScreenNav, its file name is decoded from the
 * back stack entry and passed to PdfViewScreen.
 */
@file:JvmName("PdfScreenNavKt")

package com.prinonex.key.nav.notificationsNavigations.notificationComponents

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.prinonex.key.ui.notifications.screens.PdfViewScreen

fun NavGraphBuilder.navPdfScreen(navController: NavController) {
    // An empty typeMap suffices because the route's only property is a String; null transitions
    // fall back to the NavHost's own.
    composable<PdfScreenNav>(
        typeMap = emptyMap(),
        deepLinks = emptyList(),
        enterTransition = null,
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = null
    ) {
        val args = it.toRoute<PdfScreenNav>()
        PdfViewScreen(
            navController = navController,
            filename = args.fileName
        )
    }
}
