/*
 * Registers the language destination, which reuses the LogoutViewModel type. Because
 * hiltViewModel() scopes to the back stack entry, this screen gets its own instance, separate from
 * the profile screen's.
 */
@file:JvmName("LanguageScreenNavKt")

package com.prinonex.key.nav.profileNavigations.profileComponents

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.prinonex.key.ui.language.LanguageScreen
import com.prinonex.key.ui.logout.viewmodel.LogoutViewModel

fun NavGraphBuilder.navLanguageScreen(navController: NavController) {
    composable<LanguageScreenNav> {
        val model: LogoutViewModel = hiltViewModel()
        LanguageScreen(navController, model)
    }
}
