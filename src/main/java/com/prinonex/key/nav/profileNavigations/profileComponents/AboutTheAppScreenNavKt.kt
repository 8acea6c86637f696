/*
 * Adds the about-the-app destination to a navigation graph. It shows AboutTheAppScreen with the
 * shared controller and needs no view model.
 */
@file:JvmName("AboutTheAppScreenNavKt")

package com.prinonex.key.nav.profileNavigations.profileComponents

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.prinonex.key.ui.logout.aboutapp.AboutTheAppScreen

fun NavGraphBuilder.navAboutTheAppScreen(navController: NavController) {
    composable<AboutTheAppScreenNav> { AboutTheAppScreen(navController) }
}
