/*
 * Registers the success screen as a type-safe navigation destination: the route's fields are
 * decoded from the back stack entry and passed, with the NavController, to
 * SuccessfulOpenDoorScreen.
 */
@file:JvmName("SuccessfulOpenDoorScreenNavKt")

package com.prinonex.key.nav.openDoorNavigations

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.prinonex.key.ui.lists.screens.keys.SuccessfulOpenDoorScreen

fun NavGraphBuilder.navSuccessfulOpenDoorScreen(
    navController: NavController
) {
    // An empty typeMap suffices because all route fields are String or Boolean; null transitions
    // defer to the NavHost's defaults.
    composable<SuccessfulOpenDoorScreenNav>(
        typeMap = emptyMap(),
        deepLinks = emptyList(),
        enterTransition = null,
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = null,
        sizeTransform = null
    ) { navEntry ->
        val arguments = navEntry.toRoute<SuccessfulOpenDoorScreenNav>()
        SuccessfulOpenDoorScreen(
            navController = navController,
            codeKey = arguments.codeKey,
            countOpens = arguments.countOpens,
            isOpenAwaKey = arguments.isOpenAwaKey
        )
    }
}
