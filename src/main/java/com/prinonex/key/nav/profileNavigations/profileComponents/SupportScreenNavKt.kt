/*
 * Registers the support destination under the SupportScreenNav route, so navigating to that object
 * renders SupportScreen, which receives the same NavController.
 */
@file:JvmName("SupportScreenNavKt")

package com.prinonex.key.nav.profileNavigations.profileComponents

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.prinonex.key.ui.logout.support.SupportScreen

fun NavGraphBuilder.navSupportScreen(navController: NavController) {
    composable<SupportScreenNav> {
        SupportScreen(navController)
    }
}
